package com.c7.android.switchit.utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

/**
 * Bottom navigation set-up shared by the screens that have one.
 */
public class BottomNavigationViewHelper {

    /**
     * Turns off shifting mode: every item keeps its label and its place, whichever is selected
     * and however many items there are.
     */
    public static void disableShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }
}
