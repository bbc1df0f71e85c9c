/*
 * Wraps one AppValue in a nested Data; callers read getData().getAppValue() to get the title, the
 * HTML body and the change time.
 */
package com.c7.android.switchit.ui.loginsignup.signup.model.responce;

import com.c7.android.switchit.base.model.MetaData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer of "appvalues" (privacy policy or terms of service): {"data":{"app_value":{...}}}.
 */
public class PrivacyPolicy extends MetaData {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Null when "app_value" is missing from the data object, and getData() is null when "data"
         * is missing.
         */
        @SerializedName("app_value")
        @Expose
        private AppValue appValue;

        public AppValue getAppValue() {
            return appValue;
        }
    }
}
