/*
 * Holds one contact id string, set once in the constructor, with no getters or setters.
 */
package com.c7.android.switchit.ui.dashboard.contact.model.requestmodel;

public class DeleteContactRequest {

    private String contact_id;

    public DeleteContactRequest(String contact_id) {
        this.contact_id = contact_id;
    }
}
