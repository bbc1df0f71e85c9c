/*
 * Presenter for the settings screen; it only passes the view and context on to BasePresenter.
 */
package com.c7.android.switchit.ui.dashboard.setting;

import android.content.Context;

import com.c7.android.switchit.base.BasePresenter;
import com.c7.android.switchit.base.BaseView;

public class SettingPresnter extends BasePresenter {
    public SettingPresnter(BaseView baseView, Context context) {
        super(baseView, context);
    }

}
