/*
 * Models a user record read from JSON through Gson, whose SerializedName keys map snake_case names
 * onto private fields with plain getters and setters. The fields are a first-login flag, names,
 * picture, phone list, uuid, last password change time, email and status. The object can also be
 * passed between Android components as a Parcelable. writeToParcel flattens the nine fields in a
 * fixed order, and the protected Parcel constructor, reached through CREATOR, reads them back in
 * that same order. The phone list travels as a typed list and is rebuilt with MobileNoItem's own
 * CREATOR.
 */
package com.c7.android.switchit.ui.dashboard.setting.responce;

import android.os.Parcel;
import android.os.Parcelable;

import com.c7.android.switchit.ui.loginsignup.login.model.responce.MobileNoItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class User implements Parcelable {
    /**
     * An integer rather than a boolean; it stays 0 when the key is absent from the JSON, because
     * the field keeps its primitive default.
     */
    @SerializedName("is_first_login")
    private int isFirstLogin;

    @SerializedName("firstname")
    private String firstname;

    @SerializedName("profile_pic")
    private String profilePic;

    @SerializedName("mobile_no")
    private List<MobileNoItem> mobileNo;

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("last_change_password_time")
    private String lastChangePasswordTime;

    @SerializedName("email")
    private String email;

    @SerializedName("lastname")
    private String lastname;

    @SerializedName("status")
    private int status;

    public void setIsFirstLogin(int isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
    }

    public int getIsFirstLogin() {
        return isFirstLogin;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setMobileNo(List<MobileNoItem> mobileNo) {
        this.mobileNo = mobileNo;
    }

    public List<MobileNoItem> getMobileNo() {
        return mobileNo;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setLastChangePasswordTime(String lastChangePasswordTime) {
        this.lastChangePasswordTime = lastChangePasswordTime;
    }

    public String getLastChangePasswordTime() {
        return lastChangePasswordTime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Labels each value with its JSON key name rather than the field name; the phone list is
     * printed through the list's own toString.
     */
    @Override
    public String toString() {
        return
                "User{" +
                        "is_first_login = '" + isFirstLogin + '\'' +
                        ",firstname = '" + firstname + '\'' +
                        ",profile_pic = '" + profilePic + '\'' +
                        ",mobile_no = '" + mobileNo + '\'' +
                        ",uuid = '" + uuid + '\'' +
                        ",last_change_password_time = '" + lastChangePasswordTime + '\'' +
                        ",email = '" + email + '\'' +
                        ",lastname = '" + lastname + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes here is the parcel format. The Parcel constructor must read the same
     * types in the same order, so any added, removed or reordered field has to change in both
     * places, or every later field is read shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isFirstLogin);
        dest.writeString(this.firstname);
        dest.writeString(this.profilePic);
        // Writes a length prefix followed by each item. A null list is written as a marker that
        // createTypedArrayList turns back into null.
        dest.writeTypedList(this.mobileNo);
        dest.writeString(this.uuid);
        dest.writeString(this.lastChangePasswordTime);
        dest.writeString(this.email);
        dest.writeString(this.lastname);
        dest.writeInt(this.status);
    }

    /**
     * Leaves every field at its default: null strings and list, and zero ints.
     */
    public User() {
    }

    protected User(Parcel in) {
        this.isFirstLogin = in.readInt();
        this.firstname = in.readString();
        this.profilePic = in.readString();
        this.mobileNo = in.createTypedArrayList(MobileNoItem.CREATOR);
        this.uuid = in.readString();
        this.lastChangePasswordTime = in.readString();
        this.email = in.readString();
        this.lastname = in.readString();
        this.status = in.readInt();
    }

    /**
     * Android finds this static field by name to rebuild User objects from a Parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
