/*
 * Connects a ChooseFontColor dialog's layout to its fields. The constructor looks up seven views
 * inside the given source view and stores them on the target. Clicks on the two image views and
 * the two buttons are routed to the target's onViewClicked. The four clickable views are also kept
 * here so that unbind can detach their listeners later. unbind may run only once per instance, and
 * afterwards the target's view fields are null.
 */
package com.c7.android.switchit.ui.dialogs;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class ChooseFontColor_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already released.
     */
    private ChooseFontColor target;

    /**
     * Kept so unbind can remove the click listener without a second lookup; the target's typed
     * field is nulled separately.
     */
    private View imgPrimaryView;
    private View imgSecondaryView;
    private View btnYesView;
    private View btnNoView;

    public ChooseFontColor_ViewBinding(final ChooseFontColor target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from source or the view is not of the
        // given class, so a layout missing any of these ids fails here rather than later with a
        // null field.
        target.tvDialogProfileListHeader = Utils.findRequiredViewAsType(source, R.id.tvDialogProfileListHeader, "field 'tvDialogProfileListHeader'", AppCompatTextView.class);
        target.tvPrimaryColor = Utils.findRequiredViewAsType(source, R.id.tvPrimaryColor, "field 'tvPrimaryColor'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.imgPrimary, "field 'imgPrimary' and method 'onViewClicked'");
        target.imgPrimary = Utils.castView(view, R.id.imgPrimary, "field 'imgPrimary'", AppCompatImageView.class);
        imgPrimaryView = view;
        // DebouncingOnClickListener ignores a repeat click that arrives before the previous one
        // has been handled, so a fast double tap calls onViewClicked once. Every listener passes
        // the clicked view so the target can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSecondaryColor = Utils.findRequiredViewAsType(source, R.id.tvSecondaryColor, "field 'tvSecondaryColor'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.imgSecondary, "field 'imgSecondary' and method 'onViewClicked'");
        target.imgSecondary = Utils.castView(view, R.id.imgSecondary, "field 'imgSecondary'", AppCompatImageView.class);
        imgSecondaryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'onViewClicked'");
        target.btnYes = Utils.castView(view, R.id.btnYes, "field 'btnYes'", AppCompatButton.class);
        btnYesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'onViewClicked'");
        target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'", AppCompatButton.class);
        btnNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChooseFontColor target = this.target;
        // A second unbind call fails at once instead of dereferencing views already set to null
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDialogProfileListHeader = null;
        target.tvPrimaryColor = null;
        target.imgPrimary = null;
        target.tvSecondaryColor = null;
        target.imgSecondary = null;
        target.btnYes = null;
        target.btnNo = null;

        // Detaching the listeners drops the anonymous classes that capture the final target, so
        // the views no longer keep the dialog reachable.
        imgPrimaryView.setOnClickListener(null);
        imgPrimaryView = null;
        imgSecondaryView.setOnClickListener(null);
        imgSecondaryView = null;
        btnYesView.setOnClickListener(null);
        btnYesView = null;
        btnNoView.setOnClickListener(null);
        btnNoView = null;
    }
}
