// Stand-in for com.github.aakira.expandablelayout.Utils of aakira's ExpandableLayout library (not
// served by any registry here): only the interpolator factory and the two kinds the app uses.
package com.github.aakira.expandablelayout;

import android.animation.TimeInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class Utils {

    public static final int LINEAR_INTERPOLATOR = 0;
    public static final int LINEAR_OUT_SLOW_IN_INTERPOLATOR = 1;

    /**
     * @param type LINEAR_INTERPOLATOR or LINEAR_OUT_SLOW_IN_INTERPOLATOR
     */
    public static TimeInterpolator createInterpolator(int type) {
        switch (type) {
            case LINEAR_OUT_SLOW_IN_INTERPOLATOR:
                return new LinearOutSlowInInterpolator();
            case LINEAR_INTERPOLATOR:
            default:
                return new LinearInterpolator();
        }
    }
}
