/*
 * Holds one public card_uuid string, given at construction.
 */
package com.c7.android.switchit.ui.dashboard.card.model.request;

public class DeleteCard {
    public String card_uuid;

    public DeleteCard(String card_uuid) {
        this.card_uuid = card_uuid;
    }
}
