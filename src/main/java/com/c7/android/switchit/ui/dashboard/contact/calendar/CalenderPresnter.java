/*
 * Presenter that adds nothing of its own; its constructor only forwards the view and context to
 * BasePresenter.
 */
package com.c7.android.switchit.ui.dashboard.contact.calendar;

import android.content.Context;

import com.c7.android.switchit.base.BasePresenter;
import com.c7.android.switchit.base.BaseView;

public class CalenderPresnter extends BasePresenter {

    public CalenderPresnter(BaseView baseView, Context context) {
        super(baseView, context);
    }
}
