/*
 * Maps the change-password answer onto the inherited meta part and a nested Data whose only field
 * is the new token, read as getData().getToken().
 */
package com.c7.android.switchit.ui.dashboard.setting.responce.changepassword;

import com.c7.android.switchit.base.model.MetaData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer of "changepassword": {"meta":{...},"data":{"token":"..."}}. The new token replaces the
 * stored access token.
 */
public class ChnagePasswordResponce extends MetaData {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Null when the answer has no "token" key, since Gson then leaves the field unset;
         * getData() itself can also be null, so check both before storing it.
         */
        @SerializedName("token")
        @Expose
        private String token;

        public String getToken() {
            return token;
        }
    }
}
