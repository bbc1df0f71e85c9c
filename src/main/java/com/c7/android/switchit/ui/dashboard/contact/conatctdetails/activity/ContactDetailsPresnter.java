/*
 * Presenter with no logic of its own; its constructor only forwards the view and context to
 * BasePresenter.
 */
package com.c7.android.switchit.ui.dashboard.contact.conatctdetails.activity;

import android.content.Context;

import com.c7.android.switchit.base.BasePresenter;
import com.c7.android.switchit.base.BaseView;

public class ContactDetailsPresnter extends BasePresenter {
    public ContactDetailsPresnter(BaseView baseView, Context context) {
        super(baseView, context);
    }
}
