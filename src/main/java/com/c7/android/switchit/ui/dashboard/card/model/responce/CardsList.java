/*
 * Gson target for the card list answer, where MetaData supplies the meta part and Data wraps the
 * list. A caller reads getData().getCards(), and either step is null when its key is missing.
 */
package com.c7.android.switchit.ui.dashboard.card.model.responce;

import com.c7.android.switchit.base.model.MetaData;
import com.c7.android.switchit.ui.dashboard.contact.model.Card;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of "cards": {"meta":{..},"data":{"cards":[..]}}.
 */
public class CardsList extends MetaData {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("cards")
        private List<Card> cards;

        public List<Card> getCards() {
            return cards;
        }
    }
}
