/*
 * Holds the email and password given to the constructor; neither field has a getter or setter
 * afterwards.
 */
package com.c7.android.switchit.ui.loginsignup.login.model.request;

/**
 * Body of "signin".
 */
public class LoginRequest {
    private String email;
    private String password;

    public LoginRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
