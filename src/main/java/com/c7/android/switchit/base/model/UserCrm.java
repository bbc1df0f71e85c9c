/*
 * Wraps one nullable crm_id that Gson reads from JSON and that CREATOR rebuilds from a Parcel.
 */
package com.c7.android.switchit.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserCrm implements Parcelable {

    @SerializedName("crm_id")
    @Expose
    private Integer crmId;

    protected UserCrm(Parcel in) {
        // readValue and writeValue carry a type tag, so a null crmId survives the round trip as
        // null instead of becoming 0.
        crmId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<UserCrm> CREATOR = new Creator<UserCrm>() {
        @Override
        public UserCrm createFromParcel(Parcel in) {
            return new UserCrm(in);
        }

        @Override
        public UserCrm[] newArray(int size) {
            return new UserCrm[size];
        }
    };


    public UserCrm() {
    }

    public Integer getCrmId() {
        return crmId;
    }

    public void setCrmId(Integer crmId) {
        this.crmId = crmId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(crmId);
    }
}
