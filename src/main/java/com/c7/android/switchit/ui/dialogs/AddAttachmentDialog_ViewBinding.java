/*
 * Binds the attachment dialog's views and click handlers by id. The constructor looks up every
 * view in the inflated layout, assigns it to the dialog's package-visible fields and routes clicks
 * on the four buttons to onViewClicked. unbind reverses this by clearing the fields and listeners,
 * and it may run only once per binding.
 */
package com.c7.android.switchit.ui.dialogs;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class AddAttachmentDialog_ViewBinding implements Unbinder {
    /**
     * The four button views are kept here so that unbind can detach their listeners after the
     * dialog's fields are nulled.
     */
    private AddAttachmentDialog target;
    private View viewBtnNo;
    private View viewBtnYes;
    private View viewBtnAddAttachment;
    private View viewBtnRemoveAttachment;

    public AddAttachmentDialog_ViewBinding(AddAttachmentDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or has a different
        // type, so the layout and the field declarations must match.
        target.tvDialogOneHeader = Utils.findRequiredViewAsType(source, R.id.tvDialogOneHeader, "field 'tvDialogOneHeader'", AppCompatTextView.class);
        target.etDialogOneInput = Utils.findRequiredViewAsType(source, R.id.etDialogOneInput, "field 'etDialogOneInput'", AppCompatEditText.class);

        View viewbtnNo = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'onViewClicked'");
        target.btnNo = Utils.castView(viewbtnNo, R.id.btnNo, "field 'btnNo'", AppCompatButton.class);
        this.viewBtnNo = viewbtnNo;
        // DebouncingOnClickListener ignores a second click that arrives in rapid succession, so a
        // double tap normally reaches onViewClicked only once.
        viewbtnNo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View viewbtnYes = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'onViewClicked'");
        target.btnYes = Utils.castView(viewbtnYes, R.id.btnYes, "field 'btnYes'", AppCompatButton.class);
        this.viewBtnYes = viewbtnYes;
        viewbtnYes.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View viewbtnAddAttachment = Utils.findRequiredView(source, R.id.btnAddAttachment, "field 'btnAddAttachment' and method 'onViewClicked'");
        target.btnAddAttachment = Utils.castView(viewbtnAddAttachment, R.id.btnAddAttachment, "field 'btnAddAttachment'", AppCompatButton.class);
        this.viewBtnAddAttachment = viewbtnAddAttachment;
        viewbtnAddAttachment.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tvFileName, "field 'tvFileName'", AppCompatTextView.class);

        View viewbtnRemoveAttachment = Utils.findRequiredView(source, R.id.btnRemoveAttachment, "field 'btnRemoveAttachment' and method 'onViewClicked'");
        target.btnRemoveAttachment = Utils.castView(viewbtnRemoveAttachment, R.id.btnRemoveAttachment, "field 'btnRemoveAttachment'", AppCompatButton.class);
        this.viewBtnRemoveAttachment = viewbtnRemoveAttachment;
        viewbtnRemoveAttachment.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        AddAttachmentDialog target = this.target;
        // A second unbind finds target already null and throws rather than passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target reference is dropped first, so this binding no longer holds the dialog.
            this.target = null;

            target.tvDialogOneHeader = null;
            target.etDialogOneInput = null;
            target.btnNo = null;
            target.btnYes = null;
            target.btnAddAttachment = null;
            target.tvFileName = null;
            target.btnRemoveAttachment = null;


            // Listeners are removed from the views themselves because each anonymous listener
            // captures the dialog and would otherwise keep it reachable through the view.
            this.viewBtnNo.setOnClickListener(null);
            this.viewBtnNo = null;


            this.viewBtnYes.setOnClickListener(null);
            this.viewBtnYes = null;

            this.viewBtnAddAttachment.setOnClickListener(null);
            this.viewBtnAddAttachment = null;

            this.viewBtnRemoveAttachment.setOnClickListener(null);
            this.viewBtnRemoveAttachment = null;

        }
    }
}
