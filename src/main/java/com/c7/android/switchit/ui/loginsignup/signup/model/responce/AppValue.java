package com.c7.android.switchit.ui.loginsignup.signup.model.responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One legal text: its title, its HTML body (value) and when it last changed (updated_at, epoch
 * seconds).
 */
public class AppValue {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("updated_at")
    @Expose
    private long updatedAt;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }
}
