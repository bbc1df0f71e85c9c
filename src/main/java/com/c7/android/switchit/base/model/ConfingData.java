package com.c7.android.switchit.base.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer of "configuration": themes, socials, calendars, FAQ, the user's subscription flag and
 * the free card count. The whole object is kept in preferences as JSON ("configurationModel").
 */
public class ConfingData extends MetaData {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
