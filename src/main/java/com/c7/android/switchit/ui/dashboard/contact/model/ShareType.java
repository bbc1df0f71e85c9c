/*
 * Carries the name of a sharing channel, filled by Gson from share_type_name and sent through
 * parcels as one string.
 */
package com.c7.android.switchit.ui.dashboard.contact.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The channel a card was shared through (inside a ShareVium), e.g. "SMS" or "Email".
 */
public class ShareType implements Parcelable {

    /**
     * Null when the key is absent; kept as received, with no mapping to a fixed set in this class.
     */
    @SerializedName("share_type_name")
    @Expose
    private String shareTypeName;

    public final static Parcelable.Creator<ShareType> CREATOR = new Parcelable.Creator<ShareType>() {
        public ShareType createFromParcel(Parcel source) {
            return new ShareType(source);
        }

        public ShareType[] newArray(int size) {
            return (new ShareType[size]);
        }
    };

    public ShareType() {
    }

    /**
     * Mirrors writeToParcel's single string, which may be null.
     */
    protected ShareType(Parcel in) {
        this.shareTypeName = in.readString();
    }

    public String getShareTypeName() {
        return shareTypeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shareTypeName);
    }
}
