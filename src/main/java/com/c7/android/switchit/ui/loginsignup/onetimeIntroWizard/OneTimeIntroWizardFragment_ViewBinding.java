/*
 * Wires OneTimeIntroWizardFragment's annotated fields to views in its layout and attaches the
 * next-step click handler; unbind reverses both. Each lookup throws an exception naming the field
 * if its id is missing from the layout.
 */
package com.c7.android.switchit.ui.loginsignup.onetimeIntroWizard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class OneTimeIntroWizardFragment_ViewBinding implements Unbinder {
    private OneTimeIntroWizardFragment target;

    /**
     * Kept so unbind can remove the click listener from the same view after the target's fields
     * are nulled.
     */
    private View tvNextStepView;

    public OneTimeIntroWizardFragment_ViewBinding(final OneTimeIntroWizardFragment target, View source) {
        this.target = target;

        View view;
        target.tvWizardStep = Utils.findRequiredViewAsType(source, R.id.tvWizardStep, "field 'tvWizardStep'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tvNextStep, "field 'tvNextStep', method 'onClick', and method 'onClick'");
        target.tvNextStep = Utils.castView(view, R.id.tvNextStep, "field 'tvNextStep'", AppCompatTextView.class);
        tvNextStepView = view;
        // The debouncing listener drops taps that arrive before an earlier one is handled; each
        // accepted tap runs both onClick overloads, the no-argument one first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
                target.onClick(p0);
            }
        });
        target.pbIntroProgress = Utils.findRequiredViewAsType(source, R.id.pbIntroProgress, "field 'pbIntroProgress'", ProgressBar.class);
        target.vpIntroWizard = Utils.findRequiredViewAsType(source, R.id.vpIntroWizard, "field 'vpIntroWizard'", ViewPager.class);
        target.SliderDots = Utils.findRequiredViewAsType(source, R.id.SliderDots, "field 'SliderDots'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OneTimeIntroWizardFragment target = this.target;
        // A second unbind throws, because the first one cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWizardStep = null;
        target.tvNextStep = null;
        target.pbIntroProgress = null;
        target.vpIntroWizard = null;
        target.SliderDots = null;

        // Removing the listener drops its reference to the fragment, so the view no longer keeps
        // it reachable.
        tvNextStepView.setOnClickListener(null);
        tvNextStepView = null;
    }
}
