/*
 * Holds one social link of a card: a social id, a nested Social object, the card id, the URL and a
 * status. Gson fills it from the annotated JSON keys, and it is passed between components as a
 * Parcel. writeToParcel and the Parcel constructor share one field order, and the nested Social is
 * written with writeParcelable so its class name travels with it. setConfigSocial lets a caller
 * replace the nested object from the app's base Social model and keep chaining calls.
 */
package com.c7.android.switchit.ui.dashboard.card.model.responce.singlecard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SocialUrlItem implements Parcelable {

    @SerializedName("social_id")
    private int socialId;

    /**
     * This is the Social type from this package, not the base model type that setConfigSocial
     * takes.
     */
    @SerializedName("social")
    private Social social;

    @SerializedName("id")
    private int id;

    @SerializedName("card_id")
    private int cardId;

    @SerializedName("url")
    private String url;

    /**
     * This status stays 0 when the JSON omits the key, like every other int here.
     */
    @SerializedName("status")
    private int status;

    public void setSocialId(int socialId) {
        this.socialId = socialId;
    }

    public int getSocialId() {
        return socialId;
    }

    public void setSocial(Social social) {
        this.social = social;
    }

    public Social getSocial() {
        return social;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public int getCardId() {
        return cardId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return
                "RequestSocialUrl{" +
                        "social_id = '" + socialId + '\'' +
                        ",social = '" + social + '\'' +
                        ",id = '" + id + '\'' +
                        ",card_id = '" + cardId + '\'' +
                        ",url = '" + url + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read the fields in exactly this order, with the nested
        // Social in the second slot.
        dest.writeInt(this.socialId);
        dest.writeParcelable(this.social, flags);
        dest.writeInt(this.id);
        dest.writeInt(this.cardId);
        dest.writeString(this.url);
        dest.writeInt(this.status);
    }

    /**
     * Gson uses this no-arg constructor before it sets the fields by reflection.
     */
    public SocialUrlItem() {
    }

    protected SocialUrlItem(Parcel in) {
        this.socialId = in.readInt();
        // Social's class loader resolves the class name stored by writeParcelable, and a null
        // social reads back as null.
        this.social = in.readParcelable(Social.class.getClassLoader());
        this.id = in.readInt();
        this.cardId = in.readInt();
        this.url = in.readString();
        this.status = in.readInt();
    }

    /**
     * SingleCard passes this to createTypedArrayList to rebuild its list of social links.
     */
    public static final Parcelable.Creator<SocialUrlItem> CREATOR = new Parcelable.Creator<SocialUrlItem>() {
        @Override
        public SocialUrlItem createFromParcel(Parcel source) {
            return new SocialUrlItem(source);
        }

        @Override
        public SocialUrlItem[] newArray(int size) {
            return new SocialUrlItem[size];
        }
    };

    /**
     * Replaces the nested social with a new Social built from the base config model and returns
     * this item. This lets a caller set it and use the item in one expression.
     */
    public SocialUrlItem setConfigSocial(com.c7.android.switchit.base.model.Social configSocialModel) {
        this.social = new Social(configSocialModel);
        return this;
    }
}
