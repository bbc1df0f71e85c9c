/*
 * Holds one extra phone number of a contact together with its country, filled by Gson and passed
 * in parcels as one int and three strings. The Parcel constructor and writeToParcel must keep the
 * same order: id, short name, code, number.
 */
package com.c7.android.switchit.ui.dashboard.contact.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One extra phone number of a contact (its "contact_mobile_no" list). The country code carries
 * its "+".
 */
public class ContactMobileNo implements Parcelable {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("country_short_name")
    @Expose
    private String countryShortName;

    /**
     * Kept as a string and never parsed here, so a leading plus survives both the JSON mapping and
     * the parcel.
     */
    @SerializedName("country_code")
    @Expose
    private String countryCode;

    @SerializedName("mobile_no")
    @Expose
    private String mobileNo;

    /**
     * Used by Contacts when it rebuilds its contact_mobile_no list from a parcel.
     */
    public final static Parcelable.Creator<ContactMobileNo> CREATOR = new Parcelable.Creator<ContactMobileNo>() {
        public ContactMobileNo createFromParcel(Parcel source) {
            return new ContactMobileNo(source);
        }

        public ContactMobileNo[] newArray(int size) {
            return (new ContactMobileNo[size]);
        }
    };

    public ContactMobileNo() {
    }

    /**
     * The three strings follow the int in the order they were written; each may come back null.
     */
    protected ContactMobileNo(Parcel in) {
        this.id = in.readInt();
        this.countryShortName = in.readString();
        this.countryCode = in.readString();
        this.mobileNo = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getCountryShortName() {
        return countryShortName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.countryShortName);
        dest.writeString(this.countryCode);
        dest.writeString(this.mobileNo);
    }
}
