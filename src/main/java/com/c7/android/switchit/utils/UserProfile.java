/*
 * Static helpers that read the signed-in user's token, profile and app configuration through
 * SharedPrefsHelper under fixed keys. They derive the login state, subscription state, auth header
 * and country code from those stored values.
 */
package com.c7.android.switchit.utils;

import android.text.TextUtils;

import com.c7.android.switchit.base.model.ConfingData;
import com.c7.android.switchit.di.SharedPrefsHelper;
import com.c7.android.switchit.ui.loginsignup.login.model.responce.User;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Locale;

public class UserProfile {

    public static  String getUserAccessToken() {
        return SharedPrefsHelper.get("userAccessToken", "");
    }

    public static boolean isUserPurchased() {
        try {
            // Only a stored value of 1 counts as subscribed; any exception in this chain, such as
            // absent configuration or nested data, is reported to Crashlytics and treated as not
            // subscribed.
            return getAppConfigurationModel().getData().getUser().getIsSubscribe() == 1;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
    }

    public static  String getHeader() {
        // Locale.ENGLISH keeps the formatted header independent of the device locale.
        return String.format(Locale.ENGLISH, "Bearer %s", getUserAccessToken());
    }

    public static  boolean isUserLoggedIn() {
        // Login is judged only by a non-empty stored token; the profile itself is not checked.
        return !TextUtils.isEmpty(getUserAccessToken());
    }

    public static  User getUserProfile() {
        return SharedPrefsHelper.getModel("userProfile", User.class);
    }

    public static String getCountryCode() {
        String countryCode = SharedPrefsHelper.get("pref_selected_country_sort_name", "ZZ");
        // "ZZ" marks that no country was selected, matched without regard to case; the code then
        // uses the first mobile number's country short name, or "US" when the profile has no
        // numbers.
        if (countryCode.equalsIgnoreCase("zz")) {
            if (getUserProfile().getMobileNo() != null && getUserProfile().getMobileNo().size() > 0) {
                countryCode = getUserProfile().getMobileNo().get(0).getCountryShortName();
            } else {
                countryCode = "US";
            }
        }
        return countryCode;
    }

    public static String getUserProfileCountryCode() {
        String countryCode;
        // Same fallback as getCountryCode, but this method never looks at the stored country
        // selection.
        if (getUserProfile().getMobileNo() != null && getUserProfile().getMobileNo().size() > 0) {
            countryCode = getUserProfile().getMobileNo().get(0).getCountryShortName();
        } else {
            countryCode = "US";
        }
        return countryCode;
    }

    public static boolean isLoginFirstTime() {
        return SharedPrefsHelper.get("isLoginFirst", 0) == 1;
    }

    public static int getUserCardCount(){
        ConfingData configurationModel = getAppConfigurationModel();
        // A missing configuration gives a card count of 0.
        if (configurationModel != null) {
            return configurationModel.getData().getFreemiumCardCount();
        }
        else   {
            return 0;
        }
    }

    public static ConfingData getAppConfigurationModel() {
        return SharedPrefsHelper.getModel("configurationModel", ConfingData.class);
    }
}
