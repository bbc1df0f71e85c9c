/*
 * Pairs a contact id with note text, both set only by the constructor and with no accessors.
 */
package com.c7.android.switchit.ui.dashboard.contact.notes;

public class AddNotesRequest {
    private String contact_id;
    private String note;

    public AddNotesRequest(String contact_id, String note) {
        this.contact_id = contact_id;
        this.note = note;
    }
}
