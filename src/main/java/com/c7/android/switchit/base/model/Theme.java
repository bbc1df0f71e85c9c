/*
 * Gson-filled, Parcelable card theme from the configuration. It holds an id, a name, three colour
 * strings, an enterprise id and a status. Only id has a setter; every other field comes from JSON
 * or a Parcel. Because the card editor converts through Gson, renaming a @SerializedName here
 * breaks that conversion unless the other Theme is renamed the same way.
 */
package com.c7.android.switchit.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One card theme of the configuration. The colours are "#RRGGBB" strings for Color.parseColor. The
 * card editor turns it into the card's own Theme by a Gson round trip, so both use the same JSON
 * names.
 */
public class Theme implements Parcelable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Color.parseColor throws IllegalArgumentException on a malformed value, such as six hex
     * digits without the leading '#'.
     */
    @SerializedName("primary_color")
    @Expose
    private String primaryColor;
    @SerializedName("secondary_color")
    @Expose
    private String secondaryColor;
    @SerializedName("sidebar_color")
    @Expose
    private String sideBarColor;
    @SerializedName("enterprise_id")
    @Expose
    private int enterpriseId;
    @SerializedName("status")
    @Expose
    private int status;

    public Theme() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public String getSideBarColor() {
        return sideBarColor;
    }

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Reads an int, four strings and then two ints, in the order writeToParcel writes them. Any
     * mismatch shifts every later value.
     */
    protected Theme(Parcel in) {
        id = in.readInt();
        name = in.readString();
        primaryColor = in.readString();
        secondaryColor = in.readString();
        sideBarColor = in.readString();
        enterpriseId = in.readInt();
        status = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as Theme(Parcel) reads
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(primaryColor);
        dest.writeString(secondaryColor);
        dest.writeString(sideBarColor);
        dest.writeInt(enterpriseId);
        dest.writeInt(status);
    }

    public static final Creator<Theme> CREATOR = new Creator<Theme>() {
        @Override
        public Theme createFromParcel(Parcel in) {
            return new Theme(in);
        }

        @Override
        public Theme[] newArray(int size) {
            return new Theme[size];
        }
    };
}
