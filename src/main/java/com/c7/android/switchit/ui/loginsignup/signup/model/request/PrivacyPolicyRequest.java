package com.c7.android.switchit.ui.loginsignup.signup.model.request;

/**
 * Model class for Privacy policy Requset
 */
public class PrivacyPolicyRequest {
    private int config_type;

    /**
     * config_type is set only here, with no setter or getter, so the value is fixed once the
     * object exists.
     */
    public PrivacyPolicyRequest(int config_type) {
        this.config_type = config_type;
    }
}
