/*
 * Maps the profile answer onto a meta part inherited from MetaData and a nested Data whose one
 * field is the User, so callers read getData() and then getUser().
 */
package com.c7.android.switchit.ui.dashboard.setting.responce;

import com.c7.android.switchit.base.model.MetaData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer of "profile" and "updateuserprofile": {"meta":{...},"data":{"user":{...}}}.
 */
public class UserProfileObject extends MetaData {

    /**
     * Stays null when the answer has no "data" key, because Gson leaves unmatched fields unset;
     * check it before calling getUser().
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
