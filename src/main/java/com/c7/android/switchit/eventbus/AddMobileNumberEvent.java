/*
 * Mutable holder for a list of MobileListModel entries. The setter keeps the caller's list itself
 * rather than a copy, and the field stays null until set.
 */
package com.c7.android.switchit.eventbus;

import com.c7.android.switchit.ui.dashboard.contact.conatctdetails.addEdit.model.uimodel.MobileListModel;

import java.util.List;

public class AddMobileNumberEvent {

    List<MobileListModel> mobileListModels;

    public List<MobileListModel> getMobileListModels() {
        return mobileListModels;
    }

    public void setMobileListModels(List<MobileListModel> mobileListModels) {
        this.mobileListModels = mobileListModels;
    }
}
