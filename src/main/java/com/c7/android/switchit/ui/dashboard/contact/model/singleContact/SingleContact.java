package com.c7.android.switchit.ui.dashboard.contact.model.singleContact;

import com.c7.android.switchit.base.model.MetaData;
import com.c7.android.switchit.ui.dashboard.contact.model.Contacts;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of every call that changes one contact (add/update contact, photo, note, schedule,
 * sync error): {"meta":{"message":..},"data":{"contact":{..}}}, the contact in its new state.
 */
public class SingleContact extends MetaData {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("contact")
        @Expose
        private Contacts contact;

        public Contacts getContact() {
            return contact;
        }
    }
}
