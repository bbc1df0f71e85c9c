/*
 * Carries one card's id, name, uuid, admin flag, greeting, deep link and QR code URL, filled by
 * Gson from the JSON keys and moved between components as a Parcelable. writeToParcel and the
 * Parcel constructor form one pair: both walk the seven fields in the same order, ints and strings
 * in fixed slots, so a field added to one must be added at the same place in the other.
 */
package com.c7.android.switchit.ui.dashboard.contact.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Parcelable model for one of the user's cards as listed by "cards" (and nested in a CardShare).
 * An is_admin_card of 1 marks an enterprise card, which cannot be shared.
 */
public class Card implements Parcelable {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("card_uuid")
    @Expose
    private String cardUuid;

    @SerializedName("is_admin_card")
    @Expose
    private int isAdminCard;

    @SerializedName("greeting_message")
    @Expose
    private String greetingmessage;

    /**
     * camelCase in the JSON, as in home.responce.Card.
     */
    @SerializedName("deepLink")
    @Expose
    private String deepLink;

    /**
     * URL of the card's QR code image.
     */
    @SerializedName("qrcode")
    @Expose
    private String qrcode;

    /**
     * Used by the framework to rebuild a Card from a parcel; newArray only allocates, leaving each
     * slot null.
     */
    public final static Parcelable.Creator<Card> CREATOR = new Parcelable.Creator<Card>() {
        public Card createFromParcel(Parcel source) {
            return new Card(source);
        }

        public Card[] newArray(int size) {
            return (new Card[size]);
        }
    };

    public Card() {
    }

    /**
     * Reads id, name, uuid, admin flag, greeting, deep link and QR code in exactly the order
     * writeToParcel writes them; any mismatch shifts every later value.
     */
    protected Card(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.cardUuid = in.readString();
        this.isAdminCard = in.readInt();
        this.greetingmessage = in.readString();
        this.deepLink = in.readString();
        this.qrcode = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCardUuid() {
        return cardUuid;
    }

    /**
     * 0 when the JSON omits is_admin_card, since Gson leaves the primitive default, so such a card
     * counts as non-enterprise.
     */
    public int getIsAdminCard() {
        return isAdminCard;
    }

    public String getGreetingmessage() {
        return greetingmessage;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getQrcode() {
        return qrcode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.cardUuid);
        dest.writeInt(this.isAdminCard);
        dest.writeString(this.greetingmessage);
        dest.writeString(this.deepLink);
        dest.writeString(this.qrcode);
    }
}
