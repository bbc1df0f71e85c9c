/*
 * Holds the current password, the new password and its re-entry as three private strings set once
 * by the constructor, with no getters or checks.
 */
package com.c7.android.switchit.ui.dashboard.setting.request;

public class ChangePasswordRequest {
    private String current_password;
    private String new_password;
    private String reenter_password;

    public ChangePasswordRequest(String currentPassword, String newPassword, String reenter_password) {
        current_password = currentPassword;
        new_password = newPassword;
        this.reenter_password = reenter_password;
    }
}
