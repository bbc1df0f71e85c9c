/*
 * Carries one CRM identifier string, fixed at construction, with no accessors.
 */
package com.c7.android.switchit.ui.dashboard.CRM.model.request;

public class CrmOnOff {
    private String crm_id;

    public CrmOnOff(String crm_id) {
        this.crm_id = crm_id;
    }
}
