/*
 * Read-only logo URL and integer card id, which Gson maps to the keys logo_url and card_id. With
 * no constructor or setters, values arrive only through reflection and are otherwise null and 0.
 */
package com.c7.android.switchit.ui.dashboard.card.model.request;

import com.google.gson.annotations.SerializedName;

public class UploadLogoRequest {

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getCardId() {
        return cardId;
    }

    @SerializedName("logo_url")
    private String logoUrl;
    @SerializedName("card_id")
    private int cardId;

}
