/*
 * Holds one shared-card record parsed from JSON, with the contact and card ids, the nested Card
 * and a list of ShareVium entries, and lets it travel between Android components as a Parcelable.
 * Gson fills the fields by their SerializedName keys, and @Expose matters only when the Gson
 * instance is built to exclude unannotated fields. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, because a Parcel is read back purely by position.
 */
package com.c7.android.switchit.ui.dashboard.contact.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CardShare implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("contact_id")
    @Expose
    private Integer contactId;

    @SerializedName("card_id")
    @Expose
    private Integer cardId;

    @SerializedName("card")
    @Expose
    private Card card;

    /**
     * Stays null until JSON or a setter supplies a list; writeTypedList then writes a null marker,
     * and createTypedArrayList reads that back as null, not as an empty list.
     */
    @SerializedName("share_via")
    @Expose
    private List<ShareVium> shareVia = null;

    public final static Parcelable.Creator<com.c7.android.switchit.ui.dashboard.contact.model.CardShare> CREATOR = new Parcelable.Creator<com.c7.android.switchit.ui.dashboard.contact.model.CardShare>() {
        public com.c7.android.switchit.ui.dashboard.contact.model.CardShare createFromParcel(Parcel source) {
            return new com.c7.android.switchit.ui.dashboard.contact.model.CardShare(source);
        }

        public com.c7.android.switchit.ui.dashboard.contact.model.CardShare[] newArray(int size) {
            return (new com.c7.android.switchit.ui.dashboard.contact.model.CardShare[size]);
        }
    };

    public CardShare() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them: three boxed Integers via
     * readValue, so null ids survive, then the Card, then the list; a new field must be added at
     * the same position in both places.
     */
    protected CardShare(Parcel in) {
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.contactId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.cardId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.card = ((Card) in.readParcelable(Card.class.getClassLoader()));
        this.shareVia = in.createTypedArrayList(ShareVium.CREATOR);
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getContactId() {
        return contactId;
    }

    public void setContactId(Integer contactId) {
        this.contactId = contactId;
    }

    public Integer getCardId() {
        return cardId;
    }

    public void setCardId(Integer cardId) {
        this.cardId = cardId;
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public List<ShareVium> getShareVia() {
        return shareVia;
    }

    public void setShareVia(List<ShareVium> shareVia) {
        this.shareVia = shareVia;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.contactId);
        dest.writeValue(this.cardId);
        dest.writeParcelable(this.card, flags);
        dest.writeTypedList(this.shareVia);
    }
}
