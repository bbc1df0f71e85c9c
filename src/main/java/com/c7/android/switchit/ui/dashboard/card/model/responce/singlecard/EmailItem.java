/*
 * Holds one email entry of a card as Gson reads it, and lets it travel in a Parcel inside its
 * card. The four fields are written and read in the same fixed order, and CREATOR rebuilds the
 * entry from that stream.
 */
package com.c7.android.switchit.ui.dashboard.card.model.responce.singlecard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One email address of a card, mapped by Gson from the SerializedName keys.
 */
public class EmailItem implements Parcelable {

    /**
     * Ints default to 0 when Gson finds no matching key, so a missing id, flag or status reads as
     * 0 rather than as absent.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("email")
    private String email;

    @SerializedName("is_primary_email")
    private int isPrimaryEmail;

    @SerializedName("status")
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getIsPrimaryEmail() {
        return isPrimaryEmail;
    }

    public void setIsPrimaryEmail(int isPrimaryEmail) {
        this.isPrimaryEmail = isPrimaryEmail;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is int, string, int, int, matching the Parcel constructor below, so
        // change both together.
        dest.writeInt(this.id);
        dest.writeString(this.email);
        dest.writeInt(this.isPrimaryEmail);
        dest.writeInt(this.status);
    }

    /**
     * Used when an entry is built in code rather than by Gson or from a Parcel.
     */
    public EmailItem() {
    }

    protected EmailItem(Parcel in) {
        this.id = in.readInt();
        this.email = in.readString();
        this.isPrimaryEmail = in.readInt();
        this.status = in.readInt();
    }

    /**
     * SingleCard rebuilds its email list through this with createTypedArrayList.
     */
    public static final Parcelable.Creator<EmailItem> CREATOR = new Parcelable.Creator<EmailItem>() {
        @Override
        public EmailItem createFromParcel(Parcel source) {
            return new EmailItem(source);
        }

        @Override
        public EmailItem[] newArray(int size) {
            return new EmailItem[size];
        }
    };
}
