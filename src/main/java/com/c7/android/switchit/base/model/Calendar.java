/*
 * Parcelable holder for one calendar entry of the configuration. Gson reads the calendar_type
 * number from JSON, and the Parcel methods carry it between components.
 */
package com.c7.android.switchit.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A calendar the app may write events to: calendar_type 1 is Outlook, 2 the device (Google)
 * calendar.
 */
public class Calendar implements Parcelable {

    @SerializedName("calendar_type")
    @Expose
    private int calendarType;

    public Calendar() {
    }

    public int getCalendarType() {
        return calendarType;
    }

    protected Calendar(Parcel in) {
        // Reads back the single int that writeToParcel writes. Both methods must keep the same
        // fields in the same order.
        calendarType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(calendarType);
    }

    public static final Creator<Calendar> CREATOR = new Creator<Calendar>() {
        @Override
        public Calendar createFromParcel(Parcel in) {
            return new Calendar(in);
        }

        @Override
        public Calendar[] newArray(int size) {
            return new Calendar[size];
        }
    };
}
