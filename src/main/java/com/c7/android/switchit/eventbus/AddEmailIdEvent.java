/*
 * Mutable holder for a list of EmailListModel entries. The setter stores the caller's list
 * reference itself, and the field is null until set.
 */
package com.c7.android.switchit.eventbus;

import com.c7.android.switchit.ui.dashboard.contact.conatctdetails.addEdit.model.uimodel.EmailListModel;

import java.util.List;

public class AddEmailIdEvent {
    List<EmailListModel> listEmailModel;

    public List<EmailListModel> getListEmailModel() {
        return listEmailModel;
    }

    public void setListEmailModel(List<EmailListModel> listEmailModel) {
        this.listEmailModel = listEmailModel;
    }
}
