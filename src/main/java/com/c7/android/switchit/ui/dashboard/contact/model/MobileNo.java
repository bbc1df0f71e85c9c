/*
 * Carries one phone number entry, with its country short name, country code, number and primary
 * flag, mapped from JSON by SerializedName keys and passed between components as a Parcelable. The
 * Integer fields go through writeValue and readValue, which keep null, while the Strings use
 * writeString and readString, which also accept null.
 */
package com.c7.android.switchit.ui.dashboard.contact.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileNo implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("country_short_name")
    @Expose
    private String countryShortName;

    @SerializedName("country_code")
    @Expose
    private String countryCode;

    @SerializedName("mobile_no")
    @Expose
    private String mobileNo;

    /**
     * Kept as an Integer, not a boolean, so it mirrors the JSON value and is null when the key is
     * absent.
     */
    @SerializedName("is_primary_no")
    @Expose
    private Integer isPrimaryNo;

    public final static Parcelable.Creator<MobileNo> CREATOR = new Parcelable.Creator<MobileNo>() {
        public MobileNo createFromParcel(Parcel source) {
            return new MobileNo(source);
        }

        public MobileNo[] newArray(int size) {
            return (new MobileNo[size]);
        }
    };

    public MobileNo() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public Integer getIsPrimaryNo() {
        return isPrimaryNo;
    }

    public void setIsPrimaryNo(Integer isPrimaryNo) {
        this.isPrimaryNo = isPrimaryNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.countryShortName);
        dest.writeString(this.countryCode);
        dest.writeString(this.mobileNo);
        dest.writeValue(this.isPrimaryNo);
    }

    /**
     * Must mirror writeToParcel field for field: id, country short name, country code, number,
     * primary flag; swapping two String reads would silently swap their values, since the Parcel
     * holds no field names.
     */
    protected MobileNo(Parcel in) {
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.countryShortName = in.readString();
        this.countryCode = in.readString();
        this.mobileNo = in.readString();
        this.isPrimaryNo = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

}
