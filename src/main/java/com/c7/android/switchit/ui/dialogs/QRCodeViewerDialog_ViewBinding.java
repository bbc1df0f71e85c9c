/*
 * Connects a QRCodeViewerDialog to its layout. The constructor looks up five display views and
 * btnYes by id, stores them in the dialog's fields, and routes clicks on both buttons to the
 * dialog's onClick. unbind nulls those fields, detaches both listeners and may run only once.
 */
package com.c7.android.switchit.ui.dialogs;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class QRCodeViewerDialog_ViewBinding implements Unbinder {
    private QRCodeViewerDialog target;

    private View view7f0a00ce;
    private View view7f0a00c0;

    @UiThread
    public QRCodeViewerDialog_ViewBinding(final QRCodeViewerDialog target, View source) {
        this.target = target;

        View view;
        target.tvDialogNameHeader = Utils.findRequiredViewAsType(source, R.id.tvDialogNameHeader, "field 'tvDialogNameHeader'", AppCompatTextView.class);
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.ivQrCode, "field 'ivQrCode'", AppCompatImageView.class);
        target.tvQRCodeLink = Utils.findRequiredViewAsType(source, R.id.tvQRCodeLink, "field 'tvQRCodeLink'", AppCompatTextView.class);
        target.pbQRCode = Utils.findRequiredViewAsType(source, R.id.pbQRCode, "field 'pbQRCode'", ProgressBar.class);
        target.tvQrCodeProfileName = Utils.findRequiredViewAsType(source, R.id.tvQrCodeProfileName, "field 'tvQrCodeProfileName'", AppCompatTextView.class);
        // btnYes gets both a field and a click listener.
        view = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'onClick'");
        target.btnYes = Utils.castView(view, R.id.btnYes, "field 'btnYes'", AppCompatButton.class);
        view7f0a00ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btnNo is bound only for its click, with no field, so the dialog tells the two buttons
        // apart by view id alone.
        view = Utils.findRequiredView(source, R.id.btnNo, "method 'onClick'");
        view7f0a00c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QRCodeViewerDialog target = this.target;
        // The target is nulled first, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDialogNameHeader = null;
        target.ivQrCode = null;
        target.tvQRCodeLink = null;
        target.pbQRCode = null;
        target.tvQrCodeProfileName = null;
        target.btnYes = null;

        // The saved button references are used here because btnNo has no field on the dialog
        // through which it could be reached.
        view7f0a00ce.setOnClickListener(null);
        view7f0a00ce = null;
        view7f0a00c0.setOnClickListener(null);
        view7f0a00c0 = null;
    }
}
