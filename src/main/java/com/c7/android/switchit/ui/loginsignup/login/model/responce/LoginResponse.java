/*
 * Has the same shape as UserProfileObject: an inherited meta part, then a nested Data holding the
 * User, read as getData().getUser().
 */
package com.c7.android.switchit.ui.loginsignup.login.model.responce;

import com.c7.android.switchit.base.model.MetaData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer of "signin", "signup", "facebook", "update_user_login_status" and "uploadprofile":
 * {"meta":{...},"data":{"user":{...}}}.
 */
public class LoginResponse extends MetaData {

    /**
     * Null when the answer has no "data" key, because Gson leaves unmatched fields unset; check it
     * before reading the user.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("user")
        @Expose
        private User user;

        public User getUser() {
            return user;
        }
    }
}
