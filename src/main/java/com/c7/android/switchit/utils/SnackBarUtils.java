package com.c7.android.switchit.utils;

import android.app.Activity;
import android.view.View;

import androidx.annotation.StringRes;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows string-resource messages of an activity in a snackbar.
 */
public class SnackBarUtils {

    private final Activity activity;

    private SnackBarUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * A new helper for the activity; nothing is kept between calls, so no activity is leaked.
     */
    public static SnackBarUtils getInstance(Activity activity) {
        return new SnackBarUtils(activity);
    }

    /**
     * Shows the message in a long snackbar attached to the window that holds the view.
     */
    public void show(View view, @StringRes int message) {
        Snackbar.make(view, activity.getString(message), Snackbar.LENGTH_LONG).show();
    }
}
