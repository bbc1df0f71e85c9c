/*
 * Gson fills this from the "user" object of the login, sign-up and profile answers, and the same
 * object is written out as JSON for the stored profile. Only the names, the profile picture and
 * the phone numbers have setters, so those are the only fields the app can change locally; the
 * rest change only when a new answer from the server is read.
 */
package com.c7.android.switchit.ui.loginsignup.login.model.responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The signed-in user as login and sign-up return it; the whole object is kept in preferences as
 * JSON ("userProfile"). is_first_login and is_social are 1 for yes; card_count is the number of
 * cards the user has.
 */
public class User {

    /**
     * Access token returned with the user; it is null when the answer omits it, since Gson leaves
     * unmatched fields unset.
     */
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("uuid")
    @Expose
    private String uuid;
    @SerializedName("firstname")
    @Expose
    private String firstname;
    @SerializedName("lastname")
    @Expose
    private String lastname;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("profile_pic")
    @Expose
    private String profilePic;
    /**
     * Null, not an empty list, when the answer has no "mobile_no" key, so check it before
     * iterating.
     */
    @SerializedName("mobile_no")
    @Expose
    private List<MobileNoItem> mobileNo;
    /**
     * The primitive flags and the count default to 0 when their keys are missing, so a missing
     * is_first_login reads as not a first login.
     */
    @SerializedName("is_first_login")
    @Expose
    private int isFirstLogin;
    @SerializedName("is_social")
    @Expose
    private int isSocial;
    @SerializedName("card_count")
    @Expose
    private int cardCount;

    public String getToken() {
        return token;
    }

    public String getUuid() {
        return uuid;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getEmail() {
        return email;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public List<MobileNoItem> getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(List<MobileNoItem> mobileNo) {
        this.mobileNo = mobileNo;
    }

    public int getIsFirstLogin() {
        return isFirstLogin;
    }

    public int getIsSocial() {
        return isSocial;
    }

    public int getCardCount() {
        return cardCount;
    }
}
