/*
 * Describes one phone number of a card: its country code, short country name, number and a primary
 * flag. Gson fills it from the annotated JSON keys, and it moves between components as a Parcel.
 * The five fields are written and read in one fixed order, strings first and then the two ints.
 * SingleCard rebuilds its phone list through this class's CREATOR.
 */
package com.c7.android.switchit.ui.dashboard.card.model.responce.singlecard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MobileNoItem implements Parcelable {

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("country_short_name")
    private String countryShortName;

    @SerializedName("mobile_no")
    private String mobileNo;

    /**
     * This is kept as the raw int from the JSON rather than a boolean, and a missing key leaves it
     * at 0.
     */
    @SerializedName("is_primary_no")
    private int isPrimaryNo;

    @SerializedName("id")
    private int id;

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryShortName(String countryShortName) {
        this.countryShortName = countryShortName;
    }

    public String getCountryShortName() {
        return countryShortName;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setIsPrimaryNo(int isPrimaryNo) {
        this.isPrimaryNo = isPrimaryNo;
    }

    public int getIsPrimaryNo() {
        return isPrimaryNo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        // The labels follow the JSON key names, so logged text can be matched against the server
        // response.
        return
                "MobileNoItem{" +
                        "country_code = '" + countryCode + '\'' +
                        ",country_short_name = '" + countryShortName + '\'' +
                        ",mobile_no = '" + mobileNo + '\'' +
                        ",is_primary_no = '" + isPrimaryNo + '\'' +
                        ",id = '" + id + '\'' +
                        "}";
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This must mirror the read order in the Parcel constructor exactly. A null string is
        // written as a null marker and reads back as null.
        dest.writeString(this.countryCode);
        dest.writeString(this.countryShortName);
        dest.writeString(this.mobileNo);
        dest.writeInt(this.isPrimaryNo);
        dest.writeInt(this.id);
    }

    /**
     * Gson needs this constructor to create instances before it sets the fields.
     */
    public MobileNoItem() {
    }

    /**
     * The reads consume the three strings and then the two ints, matching writeToParcel step for
     * step.
     */
    protected MobileNoItem(Parcel in) {
        this.countryCode = in.readString();
        this.countryShortName = in.readString();
        this.mobileNo = in.readString();
        this.isPrimaryNo = in.readInt();
        this.id = in.readInt();
    }

    /**
     * SingleCard passes this to createTypedArrayList when it reads its mobile numbers back from a
     * parcel.
     */
    public static final Parcelable.Creator<MobileNoItem> CREATOR = new Parcelable.Creator<MobileNoItem>() {
        @Override
        public MobileNoItem createFromParcel(Parcel source) {
            return new MobileNoItem(source);
        }

        @Override
        public MobileNoItem[] newArray(int size) {
            return new MobileNoItem[size];
        }
    };
}
