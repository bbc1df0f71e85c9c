/*
 * Parcelable wrapper for the configuration's FAQ link. Gson fills value from JSON, and the Parcel
 * constructor and writeToParcel carry that one string between components.
 */
package com.c7.android.switchit.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The configuration's FAQ entry: value is the URL of the FAQ page, opened in a web view.
 */
public class Faq implements Parcelable {

    @SerializedName("value")
    @Expose
    private String value;

    public Faq() {
    }

    public String getValue() {
        return value;
    }

    protected Faq(Parcel in) {
        // A value written as null is read back as null, so callers must allow for a missing link.
        value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }

    public static final Creator<Faq> CREATOR = new Creator<Faq>() {
        @Override
        public Faq createFromParcel(Parcel in) {
            return new Faq(in);
        }

        @Override
        public Faq[] newArray(int size) {
            return new Faq[size];
        }
    };
}
