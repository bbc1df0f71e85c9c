/*
 * Holds one phone number entry: country short name, country code, number, primary flag and id.
 * Gson maps these to the snake_case keys in the annotations, and Android can pass the entry
 * between components as a Parcelable. writeToParcel and the Parcel constructor must keep the same
 * five-field order, and CREATOR is the entry point Android uses to rebuild instances from a
 * Parcel.
 */
package com.c7.android.switchit.ui.dashboard.contact.conatctdetails.addEdit.model.uimodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileListModel implements Parcelable {
    @SerializedName("country_short_name")
    @Expose
    private String countryShortName;
    @SerializedName("country_code")
    @Expose
    private String countryCode;
    @SerializedName("mobile_no")
    @Expose
    private String mobileNo;
    @SerializedName("isPrimary")
    @Expose
    private boolean isPrimary;
    @SerializedName("id")
    @Expose
    private int id;

    /**
     * Order must match writeToParcel: countryShortName, countryCode, mobileNo, isPrimary, id. The
     * boolean and the int come back boxed and are unboxed on assignment.
     */
    protected MobileListModel(Parcel in) {
        countryShortName = (String) in.readValue(String.class.getClassLoader());
        countryCode = (String) in.readValue(String.class.getClassLoader());
        mobileNo = (String) in.readValue(String.class.getClassLoader());
        isPrimary = (Boolean) in.readValue(boolean.class.getClassLoader());
        id = (Integer) in.readValue(int.class.getClassLoader());
    }

    public static final Creator<MobileListModel> CREATOR = new Creator<MobileListModel>() {
        @Override
        public MobileListModel createFromParcel(Parcel in) {
            return new MobileListModel(in);
        }

        @Override
        public MobileListModel[] newArray(int size) {
            return new MobileListModel[size];
        }
    };

    /**
     * Leaves every field at its default: null strings, false and 0.
     */
    public MobileListModel() {

    }

    public String getCountryShortName() {
        return countryShortName;
    }

    public void setCountryShortName(String countryShortName) {
        this.countryShortName = countryShortName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public boolean isIsPrimary() {
        return isPrimary;
    }

    public void setIsPrimary(boolean isPrimary) {
        this.isPrimary = isPrimary;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(countryShortName);
        parcel.writeValue(countryCode);
        parcel.writeValue(mobileNo);
        parcel.writeValue(isPrimary);
        parcel.writeValue(id);
    }
}
