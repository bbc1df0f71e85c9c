/*
 * Holds the one email field given to the constructor; it has no getter or setter.
 */
package com.c7.android.switchit.ui.loginsignup.login.model.request;

/**
 * Body of "forgot_password".
 */
public class ForgotPasswordRequest {
    private String email;

    public ForgotPasswordRequest(String email) {
        this.email = email;
    }
}
