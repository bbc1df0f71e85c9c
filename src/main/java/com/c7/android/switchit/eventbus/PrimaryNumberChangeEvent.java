/*
 * Holds one primary number as a String, set by the constructor or the setter; the no-arg form
 * leaves it null until setPrimaryNumber is called.
 */
package com.c7.android.switchit.eventbus;

public class PrimaryNumberChangeEvent {
    private String primaryNumber;

    public PrimaryNumberChangeEvent() {
    }

    public PrimaryNumberChangeEvent(String primaryNumber) {
        this.primaryNumber = primaryNumber;
    }

    public String getPrimaryNumber() {
        return primaryNumber;
    }

    public void setPrimaryNumber(String primaryNumberEvent) {
        this.primaryNumber = primaryNumberEvent;
    }
}
