/*
 * Models one phone number of a card. Gson fills it from JSON keys, and it travels inside Card's
 * parcel as a list element. The country code, short country name and number are kept as separate
 * strings, with the primary flag and the id as integers. writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package com.c7.android.switchit.ui.dashboard.home.responce;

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
	 * Raw integer flag from JSON, left at 0 when the key is absent.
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
		return 
			"MobileNoItem{" + 
			"country_code = '" + countryCode + '\'' + 
			",country_short_name = '" + countryShortName + '\'' + 
			",mobile_no = '" + mobileNo + '\'' + 
			",is_primary_no = '" + isPrimaryNo + '\'' + 
			",id = '" + id + '\'' + 
			"}";
		}

	/**
	 * Lets Gson construct instances without a Parcel.
	 */
	public MobileNoItem(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order the Parcel constructor reads them: three strings, then two ints.
        // Card's writeList calls this for each list element.
        dest.writeString(this.countryCode);
        dest.writeString(this.countryShortName);
        dest.writeString(this.mobileNo);
        dest.writeInt(this.isPrimaryNo);
        dest.writeInt(this.id);
    }

    protected MobileNoItem(Parcel in) {
        this.countryCode = in.readString();
        this.countryShortName = in.readString();
        this.mobileNo = in.readString();
        this.isPrimaryNo = in.readInt();
        this.id = in.readInt();
    }

    /**
     * Card's readList finds this CREATOR through the class loader that it passes.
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
