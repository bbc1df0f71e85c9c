/*
 * Gson-filled, Parcelable description of a social network offered by the configuration. It holds
 * the network's identity, name and icon, the URL part that is joined to the user's value and where
 * it joins, a default value and a status. Callers get no setters, and the Parcel constructor and
 * writeToParcel carry all eight fields.
 */
package com.c7.android.switchit.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One social network the configuration offers for cards. The link shown for a card is the user's
 * value joined to social_url: url_location 1 puts social_url before it, 0 after it. code names
 * networks opened by their own app ("SK" Skype, "SL" Slack).
 */
public class Social implements Parcelable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("social_url")
    @Expose
    private String socialUrl;
    /**
     * Example: with the user value "abc" and social_url "x/", location 1 gives "x/abc" and
     * location 0 gives "abcx/".
     */
    @SerializedName("url_location")
    @Expose
    private int urlLocation;
    @SerializedName("default_value")
    @Expose
    private String defaultValue;
    @SerializedName("status")
    @Expose
    private int status;

    public Social() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getIcon() {
        return icon;
    }

    public String getSocialUrl() {
        return socialUrl;
    }

    public int getUrlLocation() {
        return urlLocation;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Reads, in order, an int, four strings, an int, a string and an int. A new field must go in
     * at the same place here and in writeToParcel, or every later field is read from the wrong
     * position.
     */
    protected Social(Parcel in) {
        id = in.readInt();
        name = in.readString();
        code = in.readString();
        icon = in.readString();
        socialUrl = in.readString();
        urlLocation = in.readInt();
        defaultValue = in.readString();
        status = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as Social(Parcel) reads
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(icon);
        dest.writeString(socialUrl);
        dest.writeInt(urlLocation);
        dest.writeString(defaultValue);
        dest.writeInt(status);
    }

    public static final Creator<Social> CREATOR = new Creator<Social>() {
        @Override
        public Social createFromParcel(Parcel in) {
            return new Social(in);
        }

        @Override
        public Social[] newArray(int size) {
            return new Social[size];
        }
    };
}
