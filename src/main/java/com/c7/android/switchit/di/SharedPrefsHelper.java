/*
 * Static facade over one private SharedPreferences file. The constructor sets the shared static
 * handle, so it must run before any static read or write, which otherwise hit a null handle;
 * SwitchIt's onCreate creates it first. Writes use apply, so they reach memory at once and disk
 * later. Models are stored as Gson JSON strings and parsed back on read.
 */
package com.c7.android.switchit.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's one preferences file, read and written through static members. SwitchIt creates the helper when
 * the process starts; models are kept as their Gson JSON.
 */
public class SharedPrefsHelper {

    public static final String PREF_FILE_NAME = "switchit_prefs";

    private static SharedPreferences mSharedPreferences;
    private static final Gson gson = new Gson();

    public SharedPrefsHelper(Context context) {
        // The application context is used so that the static handle does not keep an activity
        // alive.
        mSharedPreferences = context.getApplicationContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        mSharedPreferences.edit().putString(key, value).apply();
    }

    public static void put(String key, int value) {
        mSharedPreferences.edit().putInt(key, value).apply();
    }

    public static void put(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * The model is stored as a plain string. get(key, "") therefore returns its JSON text, and
     * getModel parses that text back.
     */
    public static <T> void put(String key, Class<T> type, T model) {
        put(key, gson.toJson(model, type));
    }

    public static String get(String key, String defaultValue) {
        return mSharedPreferences.getString(key, defaultValue);
    }

    /**
     * If a key was written as another type, for example a String read here as int,
     * SharedPreferences throws ClassCastException.
     */
    public static int get(String key, int defaultValue) {
        return mSharedPreferences.getInt(key, defaultValue);
    }

    public static boolean get(String key, boolean defaultValue) {
        return mSharedPreferences.getBoolean(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return mSharedPreferences.getBoolean(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return mSharedPreferences.getLong(key, defaultValue);
    }

    /**
     * The model stored under key, or null when there is none.
     */
    public static <T> T getModel(String key, Class<T> type) {
        // When the key has no entry, getString yields null and Gson.fromJson on a null string
        // returns null.
        return gson.fromJson(mSharedPreferences.getString(key, null), type);
    }

    public static void remove(String key) {
        mSharedPreferences.edit().remove(key).apply();
    }

    public static void clearPref(Context context) {
        // This opens the file from the given context, so it works even if the constructor never
        // ran. It removes every key, stored models included.
        context.getApplicationContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
