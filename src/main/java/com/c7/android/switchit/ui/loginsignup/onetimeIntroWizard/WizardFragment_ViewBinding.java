/*
 * Wires WizardFragment's annotated fields to views in its layout and routes taps on the wizard
 * image to onClick(); unbind reverses both. Every view is required, so a layout missing any of
 * these ids throws an exception naming the field when the page binds. That holds even on pages
 * that hide the view.
 */
package com.c7.android.switchit.ui.loginsignup.onetimeIntroWizard;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class WizardFragment_ViewBinding implements Unbinder {
    private WizardFragment target;

    /**
     * Held apart from the target's field so unbind can still reach the view after the fields are
     * nulled.
     */
    private View ivWizardImageView;

    public WizardFragment_ViewBinding(final WizardFragment target, View source) {
        this.target = target;

        View view;
        target.tvWizardTitle = Utils.findRequiredViewAsType(source, R.id.tvWizardTitle, "field 'tvWizardTitle'", AppCompatTextView.class);
        target.tvWizardDesc = Utils.findRequiredViewAsType(source, R.id.tvWizardDesc, "field 'tvWizardDesc'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ivWizardImage, "field 'ivWizardImage' and method 'onClick'");
        target.ivWizardImage = Utils.castView(view, R.id.ivWizardImage, "field 'ivWizardImage'", AppCompatImageView.class);
        ivWizardImageView = view;
        // Debounced: a tap arriving before an earlier one is handled is dropped, so the picker
        // does not open twice from one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.llFragmentWizard = Utils.findRequiredViewAsType(source, R.id.ll_fragment_wizard, "field 'llFragmentWizard'", LinearLayout.class);
        target.llPhoto = Utils.findRequiredViewAsType(source, R.id.llPhoto, "field 'llPhoto'", LinearLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
        target.imgBoard = Utils.findRequiredViewAsType(source, R.id.imgBoard, "field 'imgBoard'", AppCompatImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        WizardFragment target = this.target;
        // Unbinding twice throws, because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWizardTitle = null;
        target.tvWizardDesc = null;
        target.ivWizardImage = null;
        target.llFragmentWizard = null;
        target.llPhoto = null;
        target.llContent = null;
        target.imgBoard = null;
        target.tvContent = null;

        // Removing the listener drops its reference to the fragment, so the view no longer keeps
        // the fragment reachable.
        ivWizardImageView.setOnClickListener(null);
        ivWizardImageView = null;
    }
}
