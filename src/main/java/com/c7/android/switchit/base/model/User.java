/*
 * Parcelable carrier of the single is_subscribe flag from the configuration's user block. Gson
 * sets it from JSON and there is no setter, so it changes only through a new parse or a Parcel.
 */
package com.c7.android.switchit.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The configuration's view of the signed-in user. is_subscribe 1 means the subscription is active;
 * only the server sets it.
 */
public class User implements Parcelable {

    @SerializedName("is_subscribe")
    @Expose
    private int isSubscribe;

    public User() {
    }

    /**
     * A missing is_subscribe leaves the int default of 0, which is not the active value 1.
     */
    public int getIsSubscribe() {
        return isSubscribe;
    }

    protected User(Parcel in) {
        isSubscribe = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isSubscribe);
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
