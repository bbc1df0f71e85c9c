/*
 * Immutable event holding one boolean, fixed at construction and read through isDeleteEvent.
 */
package com.c7.android.switchit.eventbus;

public class IsDeleteEvent {
    private boolean isDeleteEvent;

    public IsDeleteEvent(boolean isDeleteEvent) {
        this.isDeleteEvent = isDeleteEvent;
    }

    public boolean isDeleteEvent() {
        return isDeleteEvent;
    }

}
