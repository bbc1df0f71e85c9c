package com.c7.android.switchit.ui.dashboard.CRM;

/**
 * The tokens Salesforce hands back on the login callback URL.
 */
public class OAuthTokens {

    private final String access_token;
    private final String instance_url;

    public OAuthTokens(String accessToken, String instanceUrl) {
        this.access_token = accessToken;
        this.instance_url = instanceUrl;
    }

    public String get_access_token() {
        return access_token;
    }

    public String get_instance_url() {
        return instance_url;
    }
}
