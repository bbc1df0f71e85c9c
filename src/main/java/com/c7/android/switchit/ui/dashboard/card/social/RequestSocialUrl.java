/*
 * A single social link entry, made of a social id and its URL, serialised under the keys social_id
 * and url. It is parcelled as an int followed by a string. AddSocialRequest carries a list of
 * these and rebuilds them through the CREATOR below.
 */
package com.c7.android.switchit.ui.dashboard.card.social;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RequestSocialUrl implements Parcelable {

    public static final Creator<RequestSocialUrl>CREATOR = new Creator<RequestSocialUrl>() {
        @Override
        public RequestSocialUrl createFromParcel(Parcel in) {
            return new RequestSocialUrl(in);
        }

        @Override
        public RequestSocialUrl[] newArray(int size) {
            return new RequestSocialUrl[size];
        }
    };
    @SerializedName("social_id")
    private int socialId;

    @SerializedName("url")
    private String url;

    public void setSocialId(int socialId) {
        this.socialId = socialId;
    }

    public int getSocialId() {
        return socialId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return
                "RequestSocialUrl{" +
                        "social_id = '" + socialId + '\'' +
                        ",url = '" + url + '\'' +
                        "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the contract with the protected Parcel constructor, which reads the
        // int before the string.
        dest.writeInt(this.socialId);
        // writeString accepts null, and readString then returns null, so an unset url survives a
        // round trip as null.
        dest.writeString(this.url);
    }

    public RequestSocialUrl() {
    }

    protected RequestSocialUrl(Parcel in) {
        this.socialId = in.readInt();
        this.url = in.readString();
    }


}
