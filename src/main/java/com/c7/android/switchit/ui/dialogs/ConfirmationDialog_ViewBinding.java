/*
 * Connects ConfirmationDialog to its layout. The two text views are looked up and assigned, while
 * both buttons are found only to route their clicks to dialgClick. The target has no fields for
 * the buttons, so their views are kept here for unbind to remove the listeners. unbind works once
 * and throws on any later call.
 */
package com.c7.android.switchit.ui.dialogs;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class ConfirmationDialog_ViewBinding implements Unbinder {
    private ConfirmationDialog target;

    private View btnYesView;
    private View btnNoView;

    public ConfirmationDialog_ViewBinding(final ConfirmationDialog target, View source) {
        this.target = target;

        View view;
        target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogTitle, "field 'tvDialogTitle'", AppCompatTextView.class);
        target.tvDialogMessage = Utils.findRequiredViewAsType(source, R.id.tvDialogMessage, "field 'tvDialogMessage'", AppCompatTextView.class);
        // The buttons are required even though no field stores them; a layout without either id
        // fails in this constructor.
        view = Utils.findRequiredView(source, R.id.btnYes, "method 'dialgClick'");
        btnYesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dialgClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNo, "method 'dialgClick'");
        btnNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dialgClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ConfirmationDialog target = this.target;
        // A cleared target marks the bindings as released, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDialogTitle = null;
        target.tvDialogMessage = null;

        btnYesView.setOnClickListener(null);
        btnYesView = null;
        btnNoView.setOnClickListener(null);
        btnNoView = null;
    }
}
