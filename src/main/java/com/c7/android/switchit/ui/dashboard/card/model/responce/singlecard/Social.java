/*
 * Describes the social network behind a card's link. It is filled by Gson from an answer, by
 * copying the configuration's network entry, or from a Parcel. Its eight fields travel through the
 * Parcel in one fixed order shared by writeToParcel and the Parcel constructor. Some fields, such
 * as id, defaultValue and status, have setters here but no getters.
 */
package com.c7.android.switchit.ui.dashboard.card.model.responce.singlecard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The social network a card's social link points to (nested in SocialUrlItem under "social").
 * The link opens as social_url + the user's value, or the other way round when url_location is 0.
 */
public class Social implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /**
     * "SK" (Skype) and "SL" (Slack) open their apps; any other code opens the browser.
     */
    @SerializedName("code")
    private String code;

    @SerializedName("icon")
    private String icon;

    @SerializedName("social_url")
    private String socialUrl;

    /**
     * An int, so an answer without this key leaves it at 0, the same as an explicit 0.
     */
    @SerializedName("url_location")
    private int urlLocation;

    @SerializedName("default_value")
    private String defaultValue;

    @SerializedName("status")
    private int status;

    /**
     * Leaves every field at 0 or null for the setters to fill.
     */
    public Social() {
    }

    /**
     * Copies the configuration's entry for the same network.
     */
    public Social(com.c7.android.switchit.base.model.Social configSocial) {
        // The parameter type has the same simple name as this class, hence the full package name.
        // Each of the eight fields is copied one to one, so a field added to either class needs a
        // line here as well.
        this.id = configSocial.getId();
        this.name = configSocial.getName();
        this.code = configSocial.getCode();
        this.icon = configSocial.getIcon();
        this.socialUrl = configSocial.getSocialUrl();
        this.urlLocation = configSocial.getUrlLocation();
        this.defaultValue = configSocial.getDefaultValue();
        this.status = configSocial.getStatus();
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSocialUrl() {
        return socialUrl;
    }

    public void setSocialUrl(String socialUrl) {
        this.socialUrl = socialUrl;
    }

    public int getUrlLocation() {
        return urlLocation;
    }

    public void setUrlLocation(int urlLocation) {
        this.urlLocation = urlLocation;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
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
        // Writes an int, four strings, an int, a string and an int; the Parcel constructor must
        // read the same types in the same order.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.icon);
        dest.writeString(this.socialUrl);
        dest.writeInt(this.urlLocation);
        dest.writeString(this.defaultValue);
        dest.writeInt(this.status);
    }

    protected Social(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.code = in.readString();
        this.icon = in.readString();
        this.socialUrl = in.readString();
        this.urlLocation = in.readInt();
        this.defaultValue = in.readString();
        this.status = in.readInt();
    }

    /**
     * Lets the platform and enclosing Parcelables rebuild a Social from a Parcel; newArray only
     * allocates an array of the asked size.
     */
    public static final Parcelable.Creator<Social> CREATOR = new Parcelable.Creator<Social>() {
        @Override
        public Social createFromParcel(Parcel source) {
            return new Social(source);
        }

        @Override
        public Social[] newArray(int size) {
            return new Social[size];
        }
    };
}
