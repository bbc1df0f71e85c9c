/*
 * Models a user record that Gson reads from JSON and that is passed between components as a
 * Parcelable. All seven fields are strings: first and last name, mobile number with its country
 * code and short country name, email, and a share type. writeToParcel and ReceiveUser(Parcel) must
 * handle them in the same order, and CREATOR rebuilds instances from a Parcel.
 */
package com.c7.android.switchit.ui.dashboard.home.responce;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReceiveUser implements Parcelable {

	@SerializedName("country_code")
	private String countryCode;

	@SerializedName("firstname")
	private String firstname;

	@SerializedName("country_short_name")
	private String countryShortName;

	/**
	 * Kept as whatever string the JSON sends; nothing in this class checks it against a fixed set.
	 */
	@SerializedName("share_type")
	private String shareType;

	@SerializedName("mobile_no")
	private String mobileNo;

	@SerializedName("email")
	private String email;

	@SerializedName("lastname")
	private String lastname;

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getFirstname() {
		return firstname;
	}

	public void setCountryShortName(String countryShortName) {
		this.countryShortName = countryShortName;
	}

	public String getCountryShortName() {
		return countryShortName;
	}

	public void setShareType(String shareType) {
		this.shareType = shareType;
	}

	public String getShareType() {
		return shareType;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEmail() {
		return email;
	}

	public void setLastname(String lastname) {
		this.lastname = lastname;
	}

	public String getLastname() {
		return lastname;
	}

	@Override
 	public String toString() {
		// Labels use the JSON keys, and null fields print as the word null.
		return 
			"ReceiveUser{" + 
			"country_code = '" + countryCode + '\'' + 
			",firstname = '" + firstname + '\'' + 
			",country_short_name = '" + countryShortName + '\'' + 
			",share_type = '" + shareType + '\'' + 
			",mobile_no = '" + mobileNo + '\'' + 
			",email = '" + email + '\'' + 
			",lastname = '" + lastname + '\'' + 
			"}";
		}

	/**
	 * Empty constructor for Gson; every field stays null until it is set.
	 */
	public ReceiveUser(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven writeString calls run in field order, and ReceiveUser(Parcel) reads them back in
        // the same order. Because all seven are strings, a reordering would swap values between
        // fields without raising any error.
        dest.writeString(this.countryCode);
        dest.writeString(this.firstname);
        dest.writeString(this.countryShortName);
        dest.writeString(this.shareType);
        dest.writeString(this.mobileNo);
        dest.writeString(this.email);
        dest.writeString(this.lastname);
    }

    protected ReceiveUser(Parcel in) {
        this.countryCode = in.readString();
        this.firstname = in.readString();
        this.countryShortName = in.readString();
        this.shareType = in.readString();
        this.mobileNo = in.readString();
        this.email = in.readString();
        this.lastname = in.readString();
    }

    /**
     * The platform looks up this field by name when it reads a ReceiveUser from a Parcel.
     */
    public static final Parcelable.Creator<ReceiveUser> CREATOR = new Parcelable.Creator<ReceiveUser>() {
        @Override
        public ReceiveUser createFromParcel(Parcel source) {
            return new ReceiveUser(source);
        }

        @Override
        public ReceiveUser[] newArray(int size) {
            return new ReceiveUser[size];
        }
    };
}
