/*
 * Connects a SocialDialogFragment to the views of its layout. The constructor finds five display
 * views by id and stores them in the fragment, then finds btnNo and btnYes, stores them and sends
 * their clicks to the fragment's onViewClicked. unbind clears every field, removes both listeners
 * through the references kept here, and fails if it is called a second time.
 */
package com.c7.android.switchit.ui.dialogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class SocialDialogFragment_ViewBinding implements Unbinder {
    private SocialDialogFragment target;

    /**
     * Kept here so unbind can still reach the buttons after the fragment's fields are nulled.
     */
    private View view7f0a00c0;
    private View view7f0a00ce;

    @UiThread
    public SocialDialogFragment_ViewBinding(final SocialDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent from the inflated layout or the view
        // has a different class, so this layout has to contain all of these views, including the
        // spinner that may stay hidden.
        target.tvDialogOneHeader = Utils.findRequiredViewAsType(source, R.id.tvDialogOneHeader, "field 'tvDialogOneHeader'", AppCompatTextView.class);
        target.tvDialogOnePreFix = Utils.findRequiredViewAsType(source, R.id.tvDialogOnePreFix, "field 'tvDialogOnePreFix'", AppCompatTextView.class);
        target.etDialogOneInput = Utils.findRequiredViewAsType(source, R.id.etDialogOneInput, "field 'etDialogOneInput'", AppCompatEditText.class);
        target.spinnerLinkedInEndPoints = Utils.findRequiredViewAsType(source, R.id.spinnerLinkedInEndPoints, "field 'spinnerLinkedInEndPoints'", AppCompatSpinner.class);
        target.tvDialogOnePostFix = Utils.findRequiredViewAsType(source, R.id.tvDialogOnePostFix, "field 'tvDialogOnePostFix'", AppCompatTextView.class);
        // The button is found once and then cast, so the same object fills the field and carries
        // the listener.
        view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'onViewClicked'");
        target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'", AppCompatButton.class);
        view7f0a00c0 = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a double tap on Yes does not send the callback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'onViewClicked'");
        target.btnYes = Utils.castView(view, R.id.btnYes, "field 'btnYes'", AppCompatButton.class);
        view7f0a00ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SocialDialogFragment target = this.target;
        // Because the target is cleared just below, a second unbind call fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDialogOneHeader = null;
        target.tvDialogOnePreFix = null;
        target.etDialogOneInput = null;
        target.spinnerLinkedInEndPoints = null;
        target.tvDialogOnePostFix = null;
        target.btnNo = null;
        target.btnYes = null;

        // Detaching the listeners drops the anonymous listeners that still refer to the fragment.
        view7f0a00c0.setOnClickListener(null);
        view7f0a00c0 = null;
        view7f0a00ce.setOnClickListener(null);
        view7f0a00ce = null;
    }
}
