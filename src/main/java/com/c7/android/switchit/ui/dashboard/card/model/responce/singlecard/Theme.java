/*
 * Holds a card's theme colours and ids, read by Gson and carried in a Parcel inside its card. Only
 * the three colours have getters; id, name, enterprise id and status are set but not read back
 * here. The side bar colour has a getter but no setter, so it comes only from JSON or a Parcel.
 */
package com.c7.android.switchit.ui.dashboard.card.model.responce.singlecard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The theme nested in a card. The card editor fills it by a Gson round trip from the
 * configuration's base.model.Theme, so the JSON keys must stay those of that class. Colours are
 * "#RRGGBB" texts for Color.parseColor; the side bar colour may be absent.
 */
public class Theme implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("primary_color")
    private String primaryColor;

    @SerializedName("secondary_color")
    private String secondaryColor;

    /**
     * Can be null, and writeString and readString carry null through the Parcel unchanged, so
     * callers must still check it before parsing.
     */
    @SerializedName("sidebar_color")
    private String sideBarColor;

    @SerializedName("enterprise_id")
    private int enterpriseId;

    @SerializedName("status")
    private int status;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public void setSecondaryColor(String secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public String getSideBarColor() {
        return sideBarColor;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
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
        // The order is an int, four strings, then two ints, mirrored by the Parcel constructor; a
        // new field must be added at the same spot in both.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.primaryColor);
        dest.writeString(this.secondaryColor);
        dest.writeString(this.sideBarColor);
        dest.writeInt(this.enterpriseId);
        dest.writeInt(this.status);
    }

    /**
     * Leaves all fields at 0 or null for the setters to fill.
     */
    public Theme() {
    }

    protected Theme(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.primaryColor = in.readString();
        this.secondaryColor = in.readString();
        this.sideBarColor = in.readString();
        this.enterpriseId = in.readInt();
        this.status = in.readInt();
    }

    /**
     * Rebuilds a theme from a Parcel; newArray only allocates an array of the asked size.
     */
    public static final Parcelable.Creator<Theme> CREATOR = new Parcelable.Creator<Theme>() {
        @Override
        public Theme createFromParcel(Parcel source) {
            return new Theme(source);
        }

        @Override
        public Theme[] newArray(int size) {
            return new Theme[size];
        }
    };
}
