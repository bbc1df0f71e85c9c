/*
 * Describes one follow-up event tied to a contact by contactId, filled by Gson and carried in
 * parcels. Start and end are longs in both the JSON and the parcel. The Parcel constructor and
 * writeToParcel must keep the order id, contact id, title, start, end, description, status.
 */
package com.c7.android.switchit.ui.dashboard.contact.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One follow-up event of a contact. Dates are epoch seconds (0 = none); a status of 1 is an
 * upcoming event, 0 an expired one.
 */
public class Schedule implements Parcelable {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("contact_id")
    @Expose
    private int contactId;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Epoch seconds, so multiply by 1000 before passing to an API that expects milliseconds; for
     * example, 90 becomes 90000 ms.
     */
    @SerializedName("start_date")
    @Expose
    private long startDate;

    /**
     * Same unit as startDate; 0 means no end was set.
     */
    @SerializedName("end_date")
    @Expose
    private long endDate;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * Only 1 and 0 are described; the int is kept exactly as read.
     */
    @SerializedName("status")
    @Expose
    private int status;

    public final static Parcelable.Creator<Schedule> CREATOR = new Parcelable.Creator<Schedule>() {
        public Schedule createFromParcel(Parcel source) {
            return new Schedule(source);
        }

        public Schedule[] newArray(int size) {
            return (new Schedule[size]);
        }
    };

    public Schedule() {
    }

    /**
     * The two longs sit between title and description; reading them as ints would misalign every
     * later field.
     */
    protected Schedule(Parcel in) {
        this.id = in.readInt();
        this.contactId = in.readInt();
        this.title = in.readString();
        this.startDate = in.readLong();
        this.endDate = in.readLong();
        this.description = in.readString();
        this.status = in.readInt();
    }

    public int getId() {
        return id;
    }

    public int getContactId() {
        return contactId;
    }

    public String getTitle() {
        return title;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getDescription() {
        return description;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.contactId);
        dest.writeString(this.title);
        dest.writeLong(this.startDate);
        dest.writeLong(this.endDate);
        dest.writeString(this.description);
        dest.writeInt(this.status);
    }
}
