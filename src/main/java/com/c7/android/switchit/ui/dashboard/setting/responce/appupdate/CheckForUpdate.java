package com.c7.android.switchit.ui.dashboard.setting.responce.appupdate;

import com.c7.android.switchit.base.model.MetaData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of check_app_version: is_new_version 1 = up to date, 2 = an update is offered, 3 = an update is
 * required; the meta message says so to the user.
 */
public class CheckForUpdate extends MetaData {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("is_new_version")
        @Expose
        private int isNewVersion;

        public int getIsNewVersion() {
            return isNewVersion;
        }
    }
}
