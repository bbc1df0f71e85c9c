package com.c7.android.switchit.utils;

import android.os.Build;

/**
 * SupportVersion.java
 * <p>
 * Core class to check supported android version.
 * <p>
 */

public class SupportVersion {

    /**
     * validate jelly bean version check.
     *
     * @return true if is >= 16
     */
    public static boolean jellyBean16() {

        // Every check here compares the running device's SDK_INT, so the result can differ from
        // one device to another.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * validate jelly MR1 version check.
     *
     * @return true if is >= 17
     */
    public static boolean jellyBeanMR117() {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /**
     * validate jelly MR2 version check.
     *
     * @return true if is >= 18
     */
    public static boolean jellyBeanMR218() {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /**
     * validate KitKat version check.
     *
     * @return true if is >= 19
     */
    public static boolean kitkat19() {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * validate KitKat watch version check.
     *
     * @return true if is >= 20
     */
    public static boolean kitkatWatch20() {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH;
    }

    /**
     * validate lollipop version check.
     *
     * @return true if is >= 21
     */
    public static boolean lollipop21() {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * validate lollipop MR1 version check.
     *
     * @return true if is >= 22
     */
    public static boolean lollipopMR122() {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /**
     * validate Marshmallow version check.
     *
     * @return true if is >= 23
     */
    public static boolean marshmallow23() {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * validate nougat version check.
     *
     * @return true if is >= 24
     */
    public static boolean nougat24() {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * validate nougat MR1 version check.
     *
     * @return true if is >= 25
     */
    public static boolean nougatMR125() {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
    }

    /**
     * validate API level version check.
     *
     * @return true if is API is supported in device.
     */
    public static boolean isAtLeastAPI(int apiVersion) {

        // This takes a raw API level, so isAtLeastAPI(26) is true on level 26 and above. The named
        // helpers above are the same comparison at fixed levels.
        return Build.VERSION.SDK_INT >= apiVersion;
    }
}
