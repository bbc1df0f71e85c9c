/*
 * Presenter for the add-card screen that only forwards its view and context to BasePresenter and
 * adds no behaviour of its own.
 */
package com.c7.android.switchit.ui.dashboard.card;

import android.content.Context;

import com.c7.android.switchit.base.BasePresenter;
import com.c7.android.switchit.base.BaseView;

public class AddCardPresnter extends BasePresenter {
    public AddCardPresnter(BaseView mView, Context mContext) {
        super(mView, mContext);
    }
}
