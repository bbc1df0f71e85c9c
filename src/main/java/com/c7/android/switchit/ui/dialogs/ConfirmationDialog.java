/*
 * Yes/no dialog showing a title and message set through its Builder before display. Either button
 * reports to the listener with the stored request code and bundle, and then the dialog closes. The
 * text is copied into the views in onViewCreated, so values set after that point are not shown.
 */
package com.c7.android.switchit.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseDialogFragment;
import com.c7.android.switchit.utils.listner.OnDialogClickListener;

public class ConfirmationDialog extends BaseDialogFragment {

    @BindView(R.id.tvDialogTitle)
    AppCompatTextView tvDialogTitle;
    @BindView(R.id.tvDialogMessage)
    AppCompatTextView tvDialogMessage;
    /**
     * Set together with the listener by setCallback and handed back unchanged in both callbacks,
     * so one listener can tell dialogs apart.
     */
    int requestCode;
    public String dialogTitle, dialogMessage;
    /**
     * Passed back as-is to the listener; it stays null unless setBundel is called.
     */
    public Bundle bundle;

    @OnClick({R.id.btnYes, R.id.btnNo})
    public void dialgClick(View v) {
        switch (v.getId()) {
            case R.id.btnYes:
                if (alertListener != null)
                    alertListener.onPositiveClick(dialog, requestCode, bundle);
                break;
            case R.id.btnNo:
                if (alertListener != null)
                    alertListener.onNegativeClick(dialog, requestCode, bundle);
                break;
        }
        // Runs after either branch, so the dialog closes even when no listener is set, and only
        // after the listener has been told.
        dialog.dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null title or message, when its builder setter was never called, leaves the text view
        // empty.
        tvDialogTitle.setText(dialogTitle);
        tvDialogMessage.setText(dialogMessage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.confirmation_dialog;
    }

    /**
     * If setCallback is never used this stays null, and both buttons just close the dialog.
     */
    protected OnDialogClickListener alertListener;


    public static class Builder {
        ConfirmationDialog alertDialogFragment;
        public Builder() {
            alertDialogFragment = new ConfirmationDialog();
        }

        /**
         *
         * @param dialogTitle title
         * @return Builder
         */
        public Builder setTitle(String dialogTitle) {
            alertDialogFragment.dialogTitle = dialogTitle;
            return this;
        }

        /**
         *
         * @param dialogMessage msg
         * @return Builder
         */
        public Builder setMessage(String dialogMessage) {
            alertDialogFragment.dialogMessage = dialogMessage;
            return this;
        }

        /**
         *
         * @param bundle bundle data
         * @return Builder
         */
        public Builder setBundel(Bundle bundle) {
            alertDialogFragment.bundle = bundle;
            return this;
        }

        /**
         *
         * @param listener onclick callback
         * @param code request code
         * @return Builder
         */
        public Builder setCallback(OnDialogClickListener listener, int code) {
            alertDialogFragment.alertListener = listener;
            alertDialogFragment.requestCode = code;
            return this;
        }

        public ConfirmationDialog build() {
            return alertDialogFragment;
        }

    }
}
