/*
 * Gson target shared by the single-card answers. A caller reaches the card through
 * getData().getSingleCard(), and either step is null when the answer lacks "data" or "card".
 */
package com.c7.android.switchit.ui.dashboard.card.model.responce.singlecard;

import com.c7.android.switchit.base.model.MetaData;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of every single-card call (fetch_card, create_card, card media/logo/attachment):
 * {"meta":{..},"data":{"card":{..}}}.
 */
public class SingleCardObject extends MetaData {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("card")
        private SingleCard singleCard;

        public SingleCard getSingleCard() {
            return singleCard;
        }
    }
}
