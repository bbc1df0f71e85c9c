/*
 * Wraps a single code string that is set once by the constructor and has no accessors.
 */
package com.c7.android.switchit.ui.dashboard.CRM.model.request;

public class HubSpot {
    private String code;

    public HubSpot(String code) {
        this.code = code;

    }
}
