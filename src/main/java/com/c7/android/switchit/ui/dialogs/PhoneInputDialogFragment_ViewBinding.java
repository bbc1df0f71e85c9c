/*
 * Wires a PhoneInputDialogFragment to the views of its inflated layout and undoes that wiring
 * later. The constructor looks up each view by id in the source view, stores it in the matching
 * field of the fragment, and hooks the three buttons to the fragment's onViewClicked. unbind
 * reverses this: it nulls every field, detaches the button listeners and marks the binding as
 * cleared, so it may run only once.
 */
package com.c7.android.switchit.ui.dialogs;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;
import com.hbb20.CountryCodePicker;

public class PhoneInputDialogFragment_ViewBinding implements Unbinder {
    private PhoneInputDialogFragment target;

    /**
     * The three button views are also kept here, because unbind has already nulled the fragment's
     * fields by the time it detaches their listeners.
     */
    private View view7f0a00c0;
    private View view7f0a00ce;
    private View view7f0a00ab;

    @UiThread
    public PhoneInputDialogFragment_ViewBinding(final PhoneInputDialogFragment target, View source) {
        this.target = target;

        View view;
        // Butter Knife's findRequiredViewAsType throws if the id is absent from the layout or the
        // view is not of the given class, so a missing view fails at bind time rather than at
        // first use.
        target.tvDialogPhoneHeader = Utils.findRequiredViewAsType(source, R.id.tvDialogPhoneHeader, "field 'tvDialogPhoneHeader'", AppCompatTextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", AppCompatTextView.class);
        target.ccpDialogCodePicker = Utils.findRequiredViewAsType(source, R.id.ccpDialogCodePicker, "field 'ccpDialogCodePicker'", CountryCodePicker.class);
        target.etDialogPhone = Utils.findRequiredViewAsType(source, R.id.etDialogPhone, "field 'etDialogPhone'", AppCompatEditText.class);
        // Each button is looked up once with findRequiredView and then cast, so the same object
        // fills the field, the saved reference and the listener host.
        view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'onViewClicked'");
        target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'", AppCompatButton.class);
        view7f0a00c0 = view;
        // Butter Knife's DebouncingOnClickListener swallows a second click that arrives while the
        // first is still being handled, so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three buttons call the same onViewClicked, which has to tell them apart by
                // the view passed in.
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
        target.rvAdditionalContact = Utils.findRequiredViewAsType(source, R.id.rvAdditionalContact, "field 'rvAdditionalContact'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btnAddAdditionalPhoneNo, "field 'btnAddAdditionalPhoneNo' and method 'onViewClicked'");
        target.btnAddAdditionalPhoneNo = Utils.castView(view, R.id.btnAddAdditionalPhoneNo, "field 'btnAddAdditionalPhoneNo'", AppCompatButton.class);
        view7f0a00ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llSingleContactContainer = Utils.findRequiredViewAsType(source, R.id.llSingleContactContainer, "field 'llSingleContactContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneInputDialogFragment target = this.target;
        // The target is cleared first, so a second unbind call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDialogPhoneHeader = null;
        target.tvDescription = null;
        target.ccpDialogCodePicker = null;
        target.etDialogPhone = null;
        target.btnNo = null;
        target.btnYes = null;
        target.rvAdditionalContact = null;
        target.btnAddAdditionalPhoneNo = null;
        target.llSingleContactContainer = null;

        // Removing the listeners lets the button views drop their anonymous listeners, which hold
        // the fragment.
        view7f0a00c0.setOnClickListener(null);
        view7f0a00c0 = null;
        view7f0a00ce.setOnClickListener(null);
        view7f0a00ce = null;
        view7f0a00ab.setOnClickListener(null);
        view7f0a00ab = null;
    }
}
