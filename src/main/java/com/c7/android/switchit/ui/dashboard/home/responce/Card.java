/*
 * Models one card record that Gson reads from JSON and that is passed between Android components
 * as a Parcelable. Each field maps to a JSON key, and the phone numbers arrive as a list of
 * MobileNoItem entries. writeToParcel and the Parcel constructor form a pair that must write and
 * read the same fields in the same order. CREATOR lets the platform rebuild cards and card arrays
 * from a Parcel.
 */
package com.c7.android.switchit.ui.dashboard.home.responce;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Card implements Parcelable {

	@SerializedName("firstname")
	private String firstname;

	@SerializedName("city")
	private String city;

	@SerializedName("qrcode")
	private String qrcode;

	/**
	 * This and the other int fields stay 0 when the JSON lacks their key, since Gson leaves unset
	 * primitives at their default.
	 */
	@SerializedName("theme_id")
	private int themeId;

	/**
	 * This list may be null after Gson parsing when the key is absent. After a Parcel round trip
	 * it is never null, because Card(Parcel) always creates a list.
	 */
	@SerializedName("mobile_no")
	private List<MobileNoItem> mobileNo;

	@SerializedName("web_address")
	private String webAddress;

	@SerializedName("title")
	private String title;

	@SerializedName("lastname")
	private String lastname;

	@SerializedName("card_uuid")
	private String cardUuid;

	@SerializedName("zipcode")
	private String zipcode;

	/**
	 * Kept as the raw integer from JSON; this class does no mapping to a boolean.
	 */
	@SerializedName("is_admin_card")
	private int isAdminCard;

	@SerializedName("greeting_message")
	private String greetingMessage;

	/**
	 * Unlike the other keys, this one is camelCase, so the JSON must use exactly deepLink.
	 */
	@SerializedName("deepLink")
	private String deepLink;

	@SerializedName("user_id")
	private int userId;

	@SerializedName("street")
	private String street;

	@SerializedName("name")
	private String name;

	@SerializedName("company")
	private String company;

	@SerializedName("id")
	private int id;

	@SerializedName("state")
	private String state;

	@SerializedName("status")
	private int status;

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getFirstname() {
		return firstname;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCity() {
		return city;
	}

	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}

	public String getQrcode() {
		return qrcode;
	}

	public void setThemeId(int themeId) {
		this.themeId = themeId;
	}

	public int getThemeId() {
		return themeId;
	}

	public void setMobileNo(List<MobileNoItem> mobileNo) {
		this.mobileNo = mobileNo;
	}

	public List<MobileNoItem> getMobileNo() {
		return mobileNo;
	}

	public void setWebAddress(String webAddress) {
		this.webAddress = webAddress;
	}

	public String getWebAddress() {
		return webAddress;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setLastname(String lastname) {
		this.lastname = lastname;
	}

	public String getLastname() {
		return lastname;
	}

	public void setCardUuid(String cardUuid) {
		this.cardUuid = cardUuid;
	}

	public String getCardUuid() {
		return cardUuid;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setIsAdminCard(int isAdminCard) {
		this.isAdminCard = isAdminCard;
	}

	public int getIsAdminCard() {
		return isAdminCard;
	}

	public void setGreetingMessage(String greetingMessage) {
		this.greetingMessage = greetingMessage;
	}

	public String getGreetingMessage() {
		return greetingMessage;
	}

	public void setDeepLink(String deepLink) {
		this.deepLink = deepLink;
	}

	public String getDeepLink() {
		return deepLink;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getUserId() {
		return userId;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getStreet() {
		return street;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getCompany() {
		return company;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getState() {
		return state;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	@Override
 	public String toString() {
		// Labels use the JSON key names, not the field names, and mobileNo prints each element
		// through MobileNoItem.toString.
		return 
			"Card{" + 
			"firstname = '" + firstname + '\'' + 
			",city = '" + city + '\'' + 
			",qrcode = '" + qrcode + '\'' + 
			",theme_id = '" + themeId + '\'' + 
			",mobile_no = '" + mobileNo + '\'' + 
			",web_address = '" + webAddress + '\'' + 
			",title = '" + title + '\'' + 
			",lastname = '" + lastname + '\'' + 
			",card_uuid = '" + cardUuid + '\'' + 
			",zipcode = '" + zipcode + '\'' + 
			",is_admin_card = '" + isAdminCard + '\'' + 
			",greeting_message = '" + greetingMessage + '\'' + 
			",deepLink = '" + deepLink + '\'' + 
			",user_id = '" + userId + '\'' + 
			",street = '" + street + '\'' + 
			",name = '" + name + '\'' + 
			",company = '" + company + '\'' + 
			",id = '" + id + '\'' + 
			",state = '" + state + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}

	/**
	 * The empty constructor gives Gson a way to create instances before it fills the fields.
	 */
	public Card(){}

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the Parcel layout. A new field must go in at the same position
        // both here and in Card(Parcel), or every later read shifts.
        dest.writeString(this.firstname);
        dest.writeString(this.city);
        dest.writeString(this.qrcode);
        dest.writeInt(this.themeId);
        // writeList stores each MobileNoItem together with its class name. A null list is written
        // as a length of -1, which reads back as an empty list.
        dest.writeList(this.mobileNo);
        dest.writeString(this.webAddress);
        dest.writeString(this.title);
        dest.writeString(this.lastname);
        dest.writeString(this.cardUuid);
        dest.writeString(this.zipcode);
        dest.writeInt(this.isAdminCard);
        dest.writeString(this.greetingMessage);
        dest.writeString(this.deepLink);
        dest.writeInt(this.userId);
        dest.writeString(this.street);
        dest.writeString(this.name);
        dest.writeString(this.company);
        dest.writeInt(this.id);
        dest.writeString(this.state);
        dest.writeInt(this.status);
    }

    protected Card(Parcel in) {
        this.firstname = in.readString();
        this.city = in.readString();
        this.qrcode = in.readString();
        this.themeId = in.readInt();
        // The list is created before readList because readList only appends to an existing list.
        // The MobileNoItem class loader lets the platform find that Parcelable class.
        this.mobileNo = new ArrayList<>();
        in.readList(this.mobileNo, MobileNoItem.class.getClassLoader());
        this.webAddress = in.readString();
        this.title = in.readString();
        this.lastname = in.readString();
        this.cardUuid = in.readString();
        this.zipcode = in.readString();
        this.isAdminCard = in.readInt();
        this.greetingMessage = in.readString();
        this.deepLink = in.readString();
        this.userId = in.readInt();
        this.street = in.readString();
        this.name = in.readString();
        this.company = in.readString();
        this.id = in.readInt();
        this.state = in.readString();
        this.status = in.readInt();
    }

    /**
     * The platform looks up this public static CREATOR field by name when it reads a Card from a
     * Parcel.
     */
    public static final Parcelable.Creator<Card> CREATOR = new Parcelable.Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel source) {
            return new Card(source);
        }

        @Override
        public Card[] newArray(int size) {
            // newArray only allocates the array; every slot starts null.
            return new Card[size];
        }
    };
}
