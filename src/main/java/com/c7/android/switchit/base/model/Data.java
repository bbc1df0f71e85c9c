/*
 * Holds the payload Gson fills from JSON through @SerializedName keys and @Expose, and lets that
 * payload move between Android components as a Parcelable. Gson and the accessors share the same
 * fields. The Parcel constructor and writeToParcel form a pair that must read and write the fields
 * in one fixed order, and CREATOR rebuilds instances through that constructor.
 */
package com.c7.android.switchit.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data implements Parcelable {

    /**
     * Each list field stays null until Gson finds its key or a setter assigns it, so callers of
     * the getters must handle null.
     */
    @SerializedName("homeIntroduction")
    @Expose
    private List<HomeIntroduction> homeIntroduction = null;
    @SerializedName("themes")
    @Expose
    private List<Theme> themes = null;
    @SerializedName("calendars")
    @Expose
    private List<Calendar> calendars = null;
    @SerializedName("socials")
    @Expose
    private List<Social> socials = null;
    @SerializedName("userCrm")
    @Expose
    private List<UserCrm> userCrm = null;

    @SerializedName("faq")
    @Expose
    private Faq faq;
    @SerializedName("userGuide")
    @Expose
    private String userGuide;
    @SerializedName("defaultCardImage")
    @Expose
    private String defaultCardImage;
    @SerializedName("appVersion")
    @Expose
    private AppVersion appVersion;

    @SerializedName("user")
    @Expose
    private User user;

    /**
     * A primitive, so when the JSON lacks this key the count stays 0 instead of null.
     */
    @SerializedName("freemium_card_count")
    @Expose
    private int freemiumCardCount;


    public Data() {
    }

    public List<HomeIntroduction> getHomeIntroduction() {
        return homeIntroduction;
    }

    public void setHomeIntroduction(List<HomeIntroduction> homeIntroduction) {
        this.homeIntroduction = homeIntroduction;
    }

    public List<Theme> getThemes() {
        return themes;
    }

    public void setThemes(List<Theme> themes) {
        this.themes = themes;
    }

    public List<Calendar> getCalendars() {
        return calendars;
    }

    public void setCalendars(List<Calendar> calendars) {
        this.calendars = calendars;
    }

    public List<Social> getSocials() {
        return socials;
    }

    public void setSocials(List<Social> socials) {
        this.socials = socials;
    }

    public Faq getFaq() {
        return faq;
    }

    public void setFaq(Faq faq) {
        this.faq = faq;
    }

    public String getUserGuide() {
        return userGuide;
    }

    public void setUserGuide(String userGuide) {
        this.userGuide = userGuide;
    }

    public String getDefaultCardImage() {
        return defaultCardImage;
    }

    public void setDefaultCardImage(String defaultCardImage) {
        this.defaultCardImage = defaultCardImage;
    }

    public AppVersion getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(AppVersion appVersion) {
        this.appVersion = appVersion;
    }

    public List<UserCrm> getUserCrm() {
        return userCrm;
    }

    public void setUserCrm(List<UserCrm> userCrm) {
        this.userCrm = userCrm;
    }

    public int getFreemiumCardCount() {
        return freemiumCardCount;
    }

    public void setFreemiumCardCount(int freemiumCardCount) {
        this.freemiumCardCount = freemiumCardCount;
    }


    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }


    /**
     * Reads fields in the exact order writeToParcel writes them. A change to the order in one
     * method must be mirrored in the other, or every later field is read from the wrong bytes.
     */
    protected Data(Parcel in) {
        // readList fills an existing list, so each one must be created first
        homeIntroduction = new ArrayList<>();
        // A list written as null is stored as a negative length, so it reads back here as an empty
        // list rather than null.
        in.readList(homeIntroduction, HomeIntroduction.class.getClassLoader());
        themes = new ArrayList<>();
        in.readList(themes, Theme.class.getClassLoader());
        calendars = new ArrayList<>();
        in.readList(calendars, Calendar.class.getClassLoader());
        socials = new ArrayList<>();
        in.readList(socials, Social.class.getClassLoader());
        // readValue reads the type tag that writeValue stored, so a null object or string here
        // comes back as null.
        faq = (Faq) in.readValue(Faq.class.getClassLoader());
        userGuide = (String) in.readValue(String.class.getClassLoader());
        defaultCardImage = (String) in.readValue(String.class.getClassLoader());
        appVersion = (AppVersion) in.readValue(AppVersion.class.getClassLoader());
        user = (User) in.readValue(User.class.getClassLoader());
        // userCrm is read after user rather than in declaration order, matching its slot in
        // writeToParcel.
        userCrm = new ArrayList<>();
        in.readList(userCrm, UserCrm.class.getClassLoader());
        freemiumCardCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored; every field is written each time.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order as the Parcel constructor reads
        dest.writeList(homeIntroduction);
        dest.writeList(themes);
        dest.writeList(calendars);
        dest.writeList(socials);
        // writeValue throws at runtime unless the value is null or a type Parcel can write, such
        // as a Parcelable, so Faq, AppVersion and User must stay writable.
        dest.writeValue(faq);
        dest.writeValue(userGuide);
        dest.writeValue(defaultCardImage);
        dest.writeValue(appVersion);
        dest.writeValue(user);
        dest.writeList(userCrm);
        dest.writeInt(freemiumCardCount);
    }

    /**
     * Parcelable requires this public static field named CREATOR; Android calls it to rebuild a
     * Data from a Parcel or to allocate arrays.
     */
    public static final Creator<Data> CREATOR = new Creator<Data>() {
        @Override
        public Data createFromParcel(Parcel in) {
            return new Data(in);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    };
}
