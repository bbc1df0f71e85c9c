/*
 * Carries one phone number two ways: Gson fills it from JSON through the annotated fields, and
 * Parcelable lets it travel in Intents and Bundles between screens. The Parcel constructor and
 * writeToParcel have to keep the same field order, and CREATOR rebuilds the items on the receiving
 * side.
 */
package com.c7.android.switchit.ui.loginsignup.login.model.responce;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One phone number of the user. is_primary_no is 1 for the primary number. The same JSON goes into
 * a card's mobile_no list when the first card is created.
 */
public class MobileNoItem implements Parcelable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("country_code")
    @Expose
    private String countryCode;
    @SerializedName("country_short_name")
    @Expose
    private String countryShortName;
    @SerializedName("mobile_no")
    @Expose
    private String mobileNo;
    /**
     * Ints default to 0 when their key is missing, so a number sent without is_primary_no is not
     * marked primary.
     */
    @SerializedName("is_primary_no")
    @Expose
    private int isPrimaryNo;

    /**
     * Empty constructor, so that an item can be built field by field with the setters.
     */
    public MobileNoItem() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryShortName() {
        return countryShortName;
    }

    public void setCountryShortName(String countryShortName) {
        this.countryShortName = countryShortName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public int getIsPrimaryNo() {
        return isPrimaryNo;
    }

    public void setIsPrimaryNo(int isPrimaryNo) {
        this.isPrimaryNo = isPrimaryNo;
    }

    /**
     * Reads an int, three strings and then an int, in the order writeToParcel writes them; a field
     * added to one method but not the other shifts every later value.
     */
    protected MobileNoItem(Parcel in) {
        id = in.readInt();
        countryCode = in.readString();
        countryShortName = in.readString();
        mobileNo = in.readString();
        isPrimaryNo = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as MobileNoItem(Parcel) reads
        dest.writeInt(id);
        dest.writeString(countryCode);
        dest.writeString(countryShortName);
        dest.writeString(mobileNo);
        dest.writeInt(isPrimaryNo);
    }

    /**
     * Android looks up this public static CREATOR field by name to unparcel the class; without it,
     * reading a MobileNoItem back from a Bundle fails.
     */
    public static final Creator<MobileNoItem> CREATOR = new Creator<MobileNoItem>() {
        @Override
        public MobileNoItem createFromParcel(Parcel in) {
            return new MobileNoItem(in);
        }

        @Override
        public MobileNoItem[] newArray(int size) {
            return new MobileNoItem[size];
        }
    };
}
