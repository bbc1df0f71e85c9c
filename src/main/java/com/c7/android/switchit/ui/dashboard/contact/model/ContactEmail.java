/*
 * Pairs an extra email address with its server id, filled by Gson and carried in parcels as an int
 * followed by a string.
 */
package com.c7.android.switchit.ui.dashboard.contact.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One extra email address of a contact (its "contact_email" list).
 */
public class ContactEmail implements Parcelable {

    @SerializedName("id")
    @Expose
    private int id;

    /**
     * Null when the key is missing or null; writeString keeps that null across a parcel.
     */
    @SerializedName("email")
    @Expose
    private String email;

    /**
     * Lets createTypedArrayList in Contacts rebuild a contact's email list.
     */
    public final static Parcelable.Creator<ContactEmail> CREATOR = new Parcelable.Creator<ContactEmail>() {
        public ContactEmail createFromParcel(Parcel source) {
            return new ContactEmail(source);
        }

        public ContactEmail[] newArray(int size) {
            return (new ContactEmail[size]);
        }
    };

    public ContactEmail() {
    }

    /**
     * Reads the id before the email, matching writeToParcel; swapping either side would misread
     * both values.
     */
    protected ContactEmail(Parcel in) {
        this.id = in.readInt();
        this.email = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.email);
    }
}
