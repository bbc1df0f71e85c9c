/*
 * Holds the profile picture URL of a card's owner, filled by Gson from JSON and passed between
 * components as a Parcelable whose parcel carries just this one string.
 */
package com.c7.android.switchit.ui.dashboard.card.model.responce.singlecard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The owner of a card, as nested in it under "user". Only the profile picture is shown.
 */
public class User implements Parcelable {

    /**
     * Maps the JSON key profile_pic; stays null when the key is absent or null.
     */
    @SerializedName("profile_pic")
    private String profilePic;

    public String getProfilePic() {
        return profilePic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.profilePic);
    }

    public User() {
    }

    /**
     * Reads back the single string writeToParcel wrote, which may be null.
     */
    protected User(Parcel in) {
        this.profilePic = in.readString();
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
