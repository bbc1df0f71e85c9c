/*
 * Holds the six string values of a contact's schedule entry, set once through the constructor and
 * never exposed by getters or setters.
 */
package com.c7.android.switchit.ui.dashboard.contact.calendar;

public class AddScheduleRequest {
    private String contact_id, title, start_date, end_date, description, calendar;

    /**
     * Every argument is stored as given, with no check for null, empty text or date format.
     */
    public AddScheduleRequest(String contact_id, String title, String start_date, String end_date, String description, String calendar) {
        this.contact_id = contact_id;
        this.title = title;
        this.start_date = start_date;
        this.end_date = end_date;
        this.description = description;
        this.calendar = calendar;
    }
}
