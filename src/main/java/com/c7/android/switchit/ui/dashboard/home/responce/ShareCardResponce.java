package com.c7.android.switchit.ui.dashboard.home.responce;

import com.c7.android.switchit.base.model.MetaData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer of "share_card": {"meta":{...},"data":{"receive_user":{...},"card":{...}}}, the person
 * the card went to and the shared card with its deep link.
 */
public class ShareCardResponce extends MetaData {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("receive_user")
        @Expose
        private ReceiveUser receiveUser;
        @SerializedName("card")
        @Expose
        private Card card;

        public ReceiveUser getReceiveUser() {
            return receiveUser;
        }

        public Card getCard() {
            return card;
        }
    }
}
