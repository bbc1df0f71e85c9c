package com.c7.android.switchit.utils;

import android.content.Context;

/**
 * Screen-density conversions.
 */
public class DeviceUtil {

    /**
     * @return the dp value in pixels of this device's screen, rounded to the nearest pixel
     */
    public static int convertDpToPixel(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
