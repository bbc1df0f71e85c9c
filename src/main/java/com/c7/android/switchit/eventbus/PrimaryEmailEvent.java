/*
 * Holds one primary email string, given either to the constructor or later through the setter; the
 * no-arg constructor leaves it null.
 */
package com.c7.android.switchit.eventbus;

public class PrimaryEmailEvent {
    private String primaryEmail;

    public PrimaryEmailEvent()
    {
    }

    public PrimaryEmailEvent(String primaryEmail) {
        this.primaryEmail = primaryEmail;
    }


    public String getPrimaryEmail() {
        return primaryEmail;
    }

    public void setPrimaryEmail(String primaryEmail) {
        this.primaryEmail = primaryEmail;
    }
}
