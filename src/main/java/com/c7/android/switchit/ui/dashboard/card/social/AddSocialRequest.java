/*
 * Request body that pairs a card id with a list of social links. Gson annotations map it to the
 * JSON keys social_url and card_id, and it can be passed between Android components as a
 * Parcelable. The parcel holds the typed list of RequestSocialUrl first and then the card id. The
 * private Parcel constructor reads them back in that same order.
 */
package com.c7.android.switchit.ui.dashboard.card.social;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddSocialRequest implements Parcelable {

    /**
     * Lets the Android framework rebuild instances from a parcel through the private constructor;
     * newArray only allocates an empty array of the requested size.
     */
    public static final Creator<AddSocialRequest>CREATOR = new Creator<AddSocialRequest>() {
        @Override
        public AddSocialRequest createFromParcel(Parcel in) {
            return new AddSocialRequest(in);
        }

        @Override
        public AddSocialRequest[] newArray(int size) {
            return new AddSocialRequest[size];
        }
    };
    @SerializedName("social_url")
    private List<RequestSocialUrl> socialUrl;

    @SerializedName("card_id")
    private int cardId;

    public void setSocialUrl(List<RequestSocialUrl> socialUrl) {
        this.socialUrl = socialUrl;
    }

    public List<RequestSocialUrl> getSocialUrl() {
        return socialUrl;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public int getCardId() {
        return cardId;
    }

    @Override
    public String toString() {
        return
                "AddSocialRequest{" +
                        "social_url = '" + socialUrl + '\'' +
                        ",card_id = '" + cardId + '\'' +
                        "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written before the int, and the Parcel constructor reads in that same order;
        // if either side changes alone, fields are read from the wrong offsets.
        dest.writeTypedList(this.socialUrl);
        dest.writeInt(this.cardId);
    }

    public AddSocialRequest() {
    }

    private AddSocialRequest(Parcel in) {
        // If a null list was written, createTypedArrayList returns null, so a request parcelled
        // without links comes back with a null socialUrl rather than an empty list.
        this.socialUrl = in.createTypedArrayList(RequestSocialUrl.CREATOR);
        this.cardId = in.readInt();
    }


}
