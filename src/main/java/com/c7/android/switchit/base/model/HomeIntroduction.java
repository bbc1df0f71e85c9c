package com.c7.android.switchit.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One page of the configuration's home introduction. The app reads none of its fields; the list is
 * only carried along in Data.
 */
public class HomeIntroduction implements Parcelable {

    public HomeIntroduction() {
    }

    protected HomeIntroduction(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<HomeIntroduction> CREATOR = new Creator<HomeIntroduction>() {
        @Override
        public HomeIntroduction createFromParcel(Parcel in) {
            return new HomeIntroduction(in);
        }

        @Override
        public HomeIntroduction[] newArray(int size) {
            return new HomeIntroduction[size];
        }
    };
}
