/*
 * Carries everything the card editor sends when saving a card, for Gson to turn into the request
 * body and for a Parcel to move between Android components. Callers build it with the no-argument
 * constructor and the setters. The class has no getters, so its values are read back only through
 * Gson reflection and through the Parcel round trip. writeToParcel and the protected Parcel
 * constructor form a matched pair, and CREATOR is how the platform rebuilds an instance from a
 * Parcel.
 */
package com.c7.android.switchit.ui.dashboard.card.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.c7.android.switchit.ui.dashboard.card.social.RequestSocialUrl;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * JSON body of "create_card", passed to ApiService in the bundle under "card_object". A card_id
 * of 0 (never set) creates a new card; any other id updates that card.
 */
public class AddEditCardRequest implements Parcelable {

    /**
     * Stays 0 when setCardId is never called, which is the create case; an update needs the
     * existing card's id set before the request is sent.
     */
    @SerializedName("card_id")
    private int cardId;

    @SerializedName("theme_id")
    private int themeId;

    @SerializedName("name")
    private String name;

    @SerializedName("firstname")
    private String firstname;

    @SerializedName("lastname")
    private String lastname;

    @SerializedName("company")
    private String company;

    @SerializedName("greeting_message")
    private String greetingMessage;

    @SerializedName("title")
    private String title;

    @SerializedName("badge_number")
    private String badgeNumber;

    @SerializedName("country_short_name")
    private String countryShortName;

    @SerializedName("country_code")
    private String countryCode;

    /**
     * The card's whole number list as JSON text:
     * [{"id","country_code","country_short_name","mobile_no","is_primary_no"}].
     */
    @SerializedName("mobile_no")
    private String mobileNo;

    @SerializedName("email")
    private String email;

    /**
     * Comma-separated list of web sites.
     */
    @SerializedName("web_address")
    private String webAddress;

    @SerializedName("street")
    private String street;

    @SerializedName("city")
    private String city;

    @SerializedName("state")
    private String state;

    @SerializedName("zipcode")
    private String zipcode;

    /**
     * Holds RequestSocialUrl objects rather than text, which is why the Parcel code writes and
     * reads it as a typed list instead of a string.
     */
    @SerializedName("social_url")
    private List<RequestSocialUrl> socialUrl;

    @SerializedName("primary_font_color")
    private String primaryFontColor;

    @SerializedName("secondary_font_color")
    private String secondaryFontColor;

    /**
     * Builds an empty request in which every field starts at 0 or null, so only the fields the
     * caller sets carry values.
     */
    public AddEditCardRequest() {
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setGreetingMessage(String greetingMessage) {
        this.greetingMessage = greetingMessage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBadgeNumber(String badgeNumber) {
        this.badgeNumber = badgeNumber;
    }

    public void setCountryShortName(String countryShortName) {
        this.countryShortName = countryShortName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setWebAddress(String webAddress) {
        this.webAddress = webAddress;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public void setSocialUrl(List<RequestSocialUrl> socialUrl) {
        this.socialUrl = socialUrl;
    }

    public void setPrimaryFontColor(String primaryFontColor) {
        this.primaryFontColor = primaryFontColor;
    }

    public void setSecondaryFontColor(String secondaryFontColor) {
        this.secondaryFontColor = secondaryFontColor;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * The Parcel constructor reads the same values in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is two ints, then sixteen strings, then the social list, then two more
        // strings. A Parcel carries no field names, so a new field needs its write and its read at
        // the same position in both methods, or every later value shifts.
        dest.writeInt(this.cardId);
        dest.writeInt(this.themeId);
        dest.writeString(this.name);
        dest.writeString(this.firstname);
        dest.writeString(this.lastname);
        dest.writeString(this.company);
        dest.writeString(this.greetingMessage);
        dest.writeString(this.title);
        dest.writeString(this.badgeNumber);
        dest.writeString(this.countryShortName);
        dest.writeString(this.countryCode);
        dest.writeString(this.mobileNo);
        dest.writeString(this.email);
        dest.writeString(this.webAddress);
        dest.writeString(this.street);
        dest.writeString(this.city);
        dest.writeString(this.state);
        dest.writeString(this.zipcode);
        // writeTypedList also accepts a null list, so a request with no social links set still
        // parcels; the read side then gives back null rather than an empty list.
        dest.writeTypedList(this.socialUrl);
        dest.writeString(this.primaryFontColor);
        dest.writeString(this.secondaryFontColor);
    }

    protected AddEditCardRequest(Parcel in) {
        // Reads in exactly the order writeToParcel wrote; a read of the wrong type or in the wrong
        // place yields wrong values for every field after it.
        this.cardId = in.readInt();
        this.themeId = in.readInt();
        this.name = in.readString();
        this.firstname = in.readString();
        this.lastname = in.readString();
        this.company = in.readString();
        this.greetingMessage = in.readString();
        this.title = in.readString();
        this.badgeNumber = in.readString();
        this.countryShortName = in.readString();
        this.countryCode = in.readString();
        this.mobileNo = in.readString();
        this.email = in.readString();
        this.webAddress = in.readString();
        this.street = in.readString();
        this.city = in.readString();
        this.state = in.readString();
        this.zipcode = in.readString();
        // RequestSocialUrl.CREATOR builds each element, so that class must write and read its own
        // fields in a matching order too.
        this.socialUrl = in.createTypedArrayList(RequestSocialUrl.CREATOR);
        this.primaryFontColor = in.readString();
        this.secondaryFontColor = in.readString();
    }

    /**
     * Looked up by the platform when a request is read back from a Bundle or Intent; newArray only
     * allocates an empty array of the asked size.
     */
    public static final Parcelable.Creator<AddEditCardRequest> CREATOR = new Parcelable.Creator<AddEditCardRequest>() {
        @Override
        public AddEditCardRequest createFromParcel(Parcel source) {
            return new AddEditCardRequest(source);
        }

        @Override
        public AddEditCardRequest[] newArray(int size) {
            return new AddEditCardRequest[size];
        }
    };
}
