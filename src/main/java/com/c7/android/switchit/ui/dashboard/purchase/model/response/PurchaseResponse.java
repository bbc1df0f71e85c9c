package com.c7.android.switchit.ui.dashboard.purchase.model.response;

import com.c7.android.switchit.base.model.MetaData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer of "android_inapp_purchase": {"meta":{...},"data":{subscription}}. The app shows only
 * meta.message; whether the user is subscribed comes from the next "configuration" answer.
 */
public class PurchaseResponse extends MetaData {

    @SerializedName("data")
    @Expose
    private Subscription data;
}
