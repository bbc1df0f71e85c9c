/*
 * Pairs an access token with an instance URL; both are set only through the constructor and
 * neither has an accessor.
 */
package com.c7.android.switchit.ui.dashboard.CRM.model.request;

public class Salesforce {

    private String access_token;
    private String instance_url;

    public Salesforce(String access_token, String instance_url) {
        this.access_token = access_token;
        this.instance_url = instance_url;
    }
}
