/*
 * Holds one email address entry with a primary flag and a numeric id. Gson maps it to the "email",
 * "isPrimary" and "id" keys, and Android can pass it between components as a Parcelable. CREATOR
 * rebuilds an instance through the Parcel constructor, which reads back what writeToParcel wrote.
 */
package com.c7.android.switchit.ui.dashboard.contact.conatctdetails.addEdit.model.uimodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmailListModel implements Parcelable {

    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("isPrimary")
    @Expose
    private boolean isPrimary;
    @SerializedName("id")
    @Expose
    private int id;

    /**
     * Reads the fields in the same order that writeToParcel writes them (email, isPrimary, id).
     * Changing one order without the other would put values into the wrong fields.
     */
    protected EmailListModel(Parcel in) {
        email = (String) in.readValue(String.class.getClassLoader());
        isPrimary = (Boolean) in.readValue(boolean.class.getClassLoader());
        id = (Integer) in.readValue(int.class.getClassLoader());
    }

    public static final Creator<EmailListModel> CREATOR = new Creator<EmailListModel>() {
        @Override
        public EmailListModel createFromParcel(Parcel in) {
            return new EmailListModel(in);
        }

        @Override
        public EmailListModel[] newArray(int size) {
            return new EmailListModel[size];
        }
    };

    public EmailListModel() {

    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isIsPrimary() {
        return isPrimary;
    }

    public void setIsPrimary(boolean isPrimary) {
        this.isPrimary = isPrimary;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each value goes through writeValue, which records its type, so the constructor can read
        // it back with readValue and a cast.
        parcel.writeValue(email);
        parcel.writeValue(isPrimary);
        parcel.writeValue(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
