/*
 * Wraps one private card_uuid string set at construction, with no accessor.
 */
package com.c7.android.switchit.ui.dashboard.card.model.request;

public class FetchCardRequest {

    private String card_uuid;

    public FetchCardRequest(String card_uuid) {
        this.card_uuid=card_uuid;
    }
}
