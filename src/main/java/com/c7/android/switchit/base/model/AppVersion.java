package com.c7.android.switchit.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The configuration's app version entry. The app reads none of its fields (the version check uses
 * check_app_version); it is only carried along in Data.
 */
public class AppVersion implements Parcelable {

    public AppVersion() {
    }

    protected AppVersion(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<AppVersion> CREATOR = new Creator<AppVersion>() {
        @Override
        public AppVersion createFromParcel(Parcel in) {
            return new AppVersion(in);
        }

        @Override
        public AppVersion[] newArray(int size) {
            return new AppVersion[size];
        }
    };
}
