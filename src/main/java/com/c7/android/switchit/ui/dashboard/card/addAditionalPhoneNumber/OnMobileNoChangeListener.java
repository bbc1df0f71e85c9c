/*
 * Receives a row's edited phone number text and its adapter position.
 */
package com.c7.android.switchit.ui.dashboard.card.addAditionalPhoneNumber;

public interface OnMobileNoChangeListener {
    void onMobileNoChange(String mobileNo, int mobilePosition);
}
