/*
 * Models the full card returned for a single card and carries it between Android components as a
 * Parcel. Gson fills each field from the JSON key in its annotation, including nested phone,
 * media, social link and email lists and the theme and user objects. writeToParcel and the Parcel
 * constructor must list every field in the same order and with the same kind of call, since a
 * parcel stores values without names. The nested lists are written with writeTypedList and rebuilt
 * through each item class's CREATOR. Theme and user are written with writeParcelable, which
 * records their class name.
 */
package com.c7.android.switchit.ui.dashboard.card.model.responce.singlecard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SingleCard implements Parcelable {

    @SerializedName("firstname")
    private String firstname;

    @SerializedName("city")
    private String city;

    @SerializedName("qrcode")
    private String qrcode;

    @SerializedName("theme_id")
    private int themeId;

    /**
     * This list is declared as ArrayList, unlike the other lists, so callers get an ArrayList
     * directly. createTypedArrayList returns an ArrayList, so the read in the Parcel constructor
     * fits this type.
     */
    @SerializedName("mobile_no")
    private ArrayList<MobileNoItem> mobileNo;

    @SerializedName("web_address")
    private String webAddress;

    @SerializedName("media")
    private List<MediaItem> media;

    @SerializedName("title")
    private String title;

    @SerializedName("social_url")
    private List<SocialUrlItem> socialUrl;

    @SerializedName("lastname")
    private String lastname;

    @SerializedName("card_uuid")
    private String cardUuid;

    @SerializedName("zipcode")
    private String zipcode;

    /**
     * This holds the raw int from the JSON, and it stays 0 when the key is absent because Gson
     * leaves primitives untouched.
     */
    @SerializedName("is_admin_card")
    private int isAdminCard;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("street")
    private String street;

    @SerializedName("name")
    private String name;

    @SerializedName("company")
    private String company;

    /**
     * This is a nested object that Gson builds from the JSON object under this key. It is
     * parcelled whole with writeParcelable rather than field by field.
     */
    @SerializedName("theme")
    private Theme theme;

    @SerializedName("id")
    private int id;

    @SerializedName("state")
    private String state;

    @SerializedName("vcf")
    private String vcf;

    @SerializedName("user")
    private User user;

    @SerializedName("email")
    private List<EmailItem> email;

    @SerializedName("status")
    private int status;

    /**
     * The Java name does not follow the key, but Gson matches only on the annotation value, so the
     * annotation alone decides which key is read.
     */
    @SerializedName("greeting_message")
    private String greetingmessage;

    /**
     * This key is camel case, unlike the snake case keys of the other fields, and Gson matches it
     * exactly as written.
     */
    @SerializedName("defaultCardImage")
    private String defaultCardImage;

    @SerializedName("attachment")
    private String attachment;

    @SerializedName("badge_number")
    private String badgeNumber;

    @SerializedName("card_logo")
    private String cardLogo;

    /**
     * This int stays 0 when the JSON omits the key.
     */
    @SerializedName("card_logo_size")
    private int cardLogoSize;

    @SerializedName("font_primary_color")
    private String fontPrimaryColor;

    @SerializedName("font_secondary_color")
    private String fontSecondaryColor;

    @SerializedName("file_name")
    private String fileName;

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public int getThemeId() {
        return themeId;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    /**
     * The stored list itself is returned, so any change the caller makes shows up in this card and
     * in anything parcelled from it later.
     */
    public ArrayList<MobileNoItem> getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(ArrayList<MobileNoItem> mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getWebAddress() {
        return webAddress;
    }

    public void setWebAddress(String webAddress) {
        this.webAddress = webAddress;
    }

    public List<MediaItem> getMedia() {
        return media;
    }

    public void setMedia(List<MediaItem> media) {
        this.media = media;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SocialUrlItem> getSocialUrl() {
        return socialUrl;
    }

    public void setSocialUrl(List<SocialUrlItem> socialUrl) {
        this.socialUrl = socialUrl;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getCardUuid() {
        return cardUuid;
    }

    public void setCardUuid(String cardUuid) {
        this.cardUuid = cardUuid;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public int getIsAdminCard() {
        return isAdminCard;
    }

    public void setIsAdminCard(int isAdminCard) {
        this.isAdminCard = isAdminCard;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public Theme getTheme() {
        return theme;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getVcf() {
        return vcf;
    }

    public void setVcf(String vcf) {
        this.vcf = vcf;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<EmailItem> getEmail() {
        return email;
    }

    public void setEmail(List<EmailItem> email) {
        this.email = email;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGreetingmessage() {
        return greetingmessage;
    }

    public String getCardLogo() {
        return cardLogo;
    }

    public void setCardLogo(String cardLogo) {
        this.cardLogo = cardLogo;
    }

    public String getFontPrimaryColor() {
        return fontPrimaryColor;
    }

    public void setFontPrimaryColor(String fontPrimaryColor) {
        this.fontPrimaryColor = fontPrimaryColor;
    }

    public String getFontSecondaryColor() {
        return fontSecondaryColor;
    }

    public void setFontSecondaryColor(String fontSecondaryColor) {
        this.fontSecondaryColor = fontSecondaryColor;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getBadgeNumber() {
        return badgeNumber;
    }

    public void setBadgeNumber(String badgeNumber) {
        this.badgeNumber = badgeNumber;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setGreetingmessage(String greetingmessage) {
        this.greetingmessage = greetingmessage;
    }

    public String getDefaultCardImage() {
        return defaultCardImage;
    }

    public void setDefaultCardImage(String defaultCardImage) {
        this.defaultCardImage = defaultCardImage;
    }

    public int getCardLogoSize() {
        return cardLogoSize;
    }

    public void setCardLogoSize(int cardLogoSize) {
        this.cardLogoSize = cardLogoSize;
    }

    @Override
    public String toString() {
        // The text covers the fields from firstname through defaultCardImage. Attachment,
        // badgeNumber, cardLogo, cardLogoSize, the two font colors and fileName are not part of
        // it. Nested lists and objects appear through their own toString.
        return "SingleCard{" +
                "firstname='" + firstname + '\'' +
                ", city='" + city + '\'' +
                ", qrcode='" + qrcode + '\'' +
                ", themeId=" + themeId +
                ", mobileNo=" + mobileNo +
                ", webAddress='" + webAddress + '\'' +
                ", media=" + media +
                ", title='" + title + '\'' +
                ", socialUrl=" + socialUrl +
                ", lastname='" + lastname + '\'' +
                ", cardUuid='" + cardUuid + '\'' +
                ", zipcode='" + zipcode + '\'' +
                ", isAdminCard=" + isAdminCard +
                ", userId=" + userId +
                ", street='" + street + '\'' +
                ", name='" + name + '\'' +
                ", company='" + company + '\'' +
                ", theme=" + theme +
                ", id=" + id +
                ", state='" + state + '\'' +
                ", vcf='" + vcf + '\'' +
                ", user=" + user +
                ", email=" + email +
                ", status=" + status +
                ", greetingmessage='" + greetingmessage + '\'' +
                ", defaultCardImage='" + defaultCardImage + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero tells the platform that no file descriptors are inside.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the parcel layout, and the Parcel constructor reads the same
        // sequence. A field added, removed or moved here must change there too. Otherwise every
        // value after it is read from the wrong slot, for example an int read where a string was
        // written.
        dest.writeString(this.firstname);
        dest.writeString(this.city);
        dest.writeString(this.qrcode);
        dest.writeInt(this.themeId);
        // For a null list, writeTypedList writes a count of -1, which createTypedArrayList turns
        // back into null, and an empty list stays empty.
        dest.writeTypedList(this.mobileNo);
        dest.writeString(this.webAddress);
        dest.writeTypedList(this.media);
        dest.writeString(this.title);
        dest.writeTypedList(this.socialUrl);
        dest.writeString(this.lastname);
        dest.writeString(this.cardUuid);
        dest.writeString(this.zipcode);
        dest.writeInt(this.isAdminCard);
        dest.writeInt(this.userId);
        dest.writeString(this.street);
        dest.writeString(this.name);
        dest.writeString(this.company);
        // The Theme class name is written before its contents so that readParcelable can find the
        // matching creator. A null theme is written as a null marker and reads back as null.
        dest.writeParcelable(this.theme, flags);
        dest.writeInt(this.id);
        dest.writeString(this.state);
        dest.writeString(this.vcf);
        dest.writeParcelable(this.user, flags);
        // The email list is written after user, so the constructor must read it right after user
        // as well.
        dest.writeTypedList(this.email);
        dest.writeInt(this.status);
        dest.writeString(this.greetingmessage);
        dest.writeString(this.defaultCardImage);
        // The fields from attachment onward sit at the end of the parcel, and the constructor
        // reads them in this same order at its end.
        dest.writeString(this.attachment);
        dest.writeString(this.badgeNumber);
        dest.writeString(this.cardLogo);
        dest.writeInt(this.cardLogoSize);
        dest.writeString(this.fontPrimaryColor);
        dest.writeString(this.fontSecondaryColor);
        dest.writeString(this.fileName);
    }

    /**
     * Gson creates cards through this no-arg constructor and then sets the fields by reflection.
     */
    public SingleCard() {
    }

    /**
     * Only CREATOR and subclasses call this, and it must consume the parcel exactly as
     * writeToParcel produced it.
     */
    protected SingleCard(Parcel in) {
        this.firstname = in.readString();
        this.city = in.readString();
        this.qrcode = in.readString();
        this.themeId = in.readInt();
        // Each typed list is rebuilt with the item class's CREATOR, which gives a fresh ArrayList
        // of new item objects.
        this.mobileNo = in.createTypedArrayList(MobileNoItem.CREATOR);
        this.webAddress = in.readString();
        this.media = in.createTypedArrayList(MediaItem.CREATOR);
        this.title = in.readString();
        this.socialUrl = in.createTypedArrayList(SocialUrlItem.CREATOR);
        this.lastname = in.readString();
        this.cardUuid = in.readString();
        this.zipcode = in.readString();
        this.isAdminCard = in.readInt();
        this.userId = in.readInt();
        this.street = in.readString();
        this.name = in.readString();
        this.company = in.readString();
        // The Theme class is resolved through the class loader of this object's runtime class.
        this.theme = in.readParcelable(getClass().getClassLoader());
        this.id = in.readInt();
        this.state = in.readString();
        this.vcf = in.readString();
        // User's own class loader resolves the class name that writeParcelable stored.
        this.user = in.readParcelable(User.class.getClassLoader());
        this.email = in.createTypedArrayList(EmailItem.CREATOR);
        this.status = in.readInt();
        this.greetingmessage = in.readString();
        this.defaultCardImage = in.readString();
        this.attachment = in.readString();
        this.badgeNumber = in.readString();
        this.cardLogo = in.readString();
        this.cardLogoSize = in.readInt();
        this.fontPrimaryColor = in.readString();
        this.fontSecondaryColor = in.readString();
        this.fileName = in.readString();
    }

    /**
     * The platform looks this up when a SingleCard is read back from an Intent or Bundle.
     */
    public static final Parcelable.Creator<SingleCard> CREATOR = new Parcelable.Creator<SingleCard>() {
        @Override
        public SingleCard createFromParcel(Parcel source) {
            return new SingleCard(source);
        }

        @Override
        public SingleCard[] newArray(int size) {
            // A new array holds nulls until the caller fills it.
            return new SingleCard[size];
        }
    };
}
