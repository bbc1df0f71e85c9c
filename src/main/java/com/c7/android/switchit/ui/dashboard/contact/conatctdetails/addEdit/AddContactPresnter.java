/*
 * Adds no behaviour of its own: the constructor only hands the view and context to BasePresenter,
 * which supplies everything else.
 */
package com.c7.android.switchit.ui.dashboard.contact.conatctdetails.addEdit;

import android.content.Context;

import com.c7.android.switchit.base.BasePresenter;
import com.c7.android.switchit.base.BaseView;

public class AddContactPresnter extends BasePresenter {

    public AddContactPresnter(BaseView view, Context context) {
        super(view, context);
    }

}
