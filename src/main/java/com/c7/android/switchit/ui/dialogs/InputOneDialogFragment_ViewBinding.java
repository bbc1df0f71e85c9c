/*
 * Connects the fragment's annotated fields and its click handler to views in the inflated layout.
 * The constructor looks up each required view by id, casts it to the field's type and stores it in
 * the fragment. Each of the four clickable views gets a DebouncingOnClickListener that forwards to
 * onViewClicked, and each view is kept here so that unbind can detach its listener. unbind works
 * once: it nulls the fragment's view fields, clears the listeners and drops the references.
 */
package com.c7.android.switchit.ui.dialogs;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class InputOneDialogFragment_ViewBinding implements Unbinder {
    private InputOneDialogFragment target;

    private View btnNoView;
    private View btnYesView;
    private View btnAddBadgeNumberView;
    private View btnRemoveBadgeView;

    /**
     * findRequiredView fails when an id is missing from the layout, and castView fails when the
     * view has another type; the strings name the field or method in that error.
     */
    public InputOneDialogFragment_ViewBinding(final InputOneDialogFragment target, View source) {
        this.target = target;

        target.tvDialogOneHeader = Utils.findRequiredViewAsType(source, R.id.tvDialogOneHeader, "field 'tvDialogOneHeader'", AppCompatTextView.class);
        target.tvDialogOnePreFix = Utils.findRequiredViewAsType(source, R.id.tvDialogOnePreFix, "field 'tvDialogOnePreFix'", AppCompatTextView.class);
        target.etDialogOneInput = Utils.findRequiredViewAsType(source, R.id.etDialogOneInput, "field 'etDialogOneInput'", AppCompatEditText.class);
        target.tvDialogOnePostFix = Utils.findRequiredViewAsType(source, R.id.tvDialogOnePostFix, "field 'tvDialogOnePostFix'", AppCompatTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'onViewClicked'");
        target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'", AppCompatButton.class);
        btnNoView = view;
        // DebouncingOnClickListener drops clicks that follow one too closely, so a fast double tap
        // on a button reaches onViewClicked once.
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
        view = Utils.findRequiredView(source, R.id.btnAddBadgeNumber, "field 'btnAddBadgeNumber' and method 'onViewClicked'");
        target.btnAddBadgeNumber = Utils.castView(view, R.id.btnAddBadgeNumber, "field 'btnAddBadgeNumber'", AppCompatButton.class);
        btnAddBadgeNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etDialogBadgeInput = Utils.findRequiredViewAsType(source, R.id.etDialogBadgeInput, "field 'etDialogBadgeInput'", AppCompatEditText.class);
        target.llBadgeCont = Utils.findRequiredViewAsType(source, R.id.llBadgeCont, "field 'llBadgeCont'", LinearLayout.class);
        // The remove-badge button has no field in the fragment, only the click binding, so only
        // its view is kept here.
        view = Utils.findRequiredView(source, R.id.btnRemoveBadge, "method 'onViewClicked'");
        btnRemoveBadgeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read and cleared first, so a second call throws instead of clearing twice.
        InputOneDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDialogOneHeader = null;
        target.tvDialogOnePreFix = null;
        target.etDialogOneInput = null;
        target.tvDialogOnePostFix = null;
        target.btnNo = null;
        target.btnYes = null;
        target.btnAddBadgeNumber = null;
        target.etDialogBadgeInput = null;
        target.llBadgeCont = null;

        // Detaching the listeners stops later clicks from reaching a fragment whose view fields
        // are now null.
        btnNoView.setOnClickListener(null);
        btnNoView = null;
        btnYesView.setOnClickListener(null);
        btnYesView = null;
        btnAddBadgeNumberView.setOnClickListener(null);
        btnAddBadgeNumberView = null;
        btnRemoveBadgeView.setOnClickListener(null);
        btnRemoveBadgeView = null;
    }
}
