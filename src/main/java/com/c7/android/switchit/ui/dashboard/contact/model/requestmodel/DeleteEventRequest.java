/*
 * Pairs a schedule id with a contact id, both fixed by the constructor; no member of the class
 * reads or changes them afterwards.
 */
package com.c7.android.switchit.ui.dashboard.contact.model.requestmodel;

public class DeleteEventRequest {

    private String schedule_id;

    private String contact_id;

    public DeleteEventRequest(String schedule_id, String contact_id) {
        this.schedule_id = schedule_id;
        this.contact_id = contact_id;
    }
}
