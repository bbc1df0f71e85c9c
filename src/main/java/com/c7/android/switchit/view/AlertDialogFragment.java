/*
 * Shows a confirmation dialog with a title, a message and up to three buttons, set up through the
 * nested Builder before it is shown. The Builder writes straight into the fields of one fragment
 * instance. onViewCreated copies those values into the bound views, and onStart applies the
 * cancelable flag to the dialog. Yes and No report to the supplied listener with the request code
 * and extra bundle, then dismiss. The neutral Cancel button only dismisses.
 */
package com.c7.android.switchit.view;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseDialogFragment;
import com.c7.android.switchit.utils.Utils;
import com.c7.android.switchit.utils.listner.OnDialogClickListener;

public class AlertDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tvDialogOneHeader)
    AppCompatTextView tvDialogOneHeader;
    @BindView(R.id.tvDialogContent)
    AppCompatTextView tvDialogContent;
    @BindView(R.id.btnNo)
    AppCompatButton btnNo;
    @BindView(R.id.btnYes)
    AppCompatButton btnYes;
    @BindView(R.id.btnCancel)
    AppCompatButton btnCancel;


    private String message;
    /**
     * Defaults to empty so the neutral button stays hidden unless the Builder supplies text.
     */
    private String neturalText = "";


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnYes.setText(positiveText);
        // A null or empty negative label hides the No button; for example,
        // setNegativeButtonText("") leaves only Yes and, if set, Cancel.
        if (negativeText != null && !negativeText.equalsIgnoreCase("")) {
            btnNo.setText(negativeText);
        } else {
            btnNo.setVisibility(View.GONE);
        }
        // The neutral button is shown only when Utils.isBlank rejects its text, so the empty
        // default keeps it GONE.
        btnCancel.setVisibility(Utils.isBlank(neturalText) ? View.GONE : View.VISIBLE);
        btnCancel.setText(neturalText);
        tvDialogContent.setText(message);
        tvDialogOneHeader.setText(titleText);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag given to Builder.setCancelable takes effect here, on each start of the
        // fragment.
        dialog.setCancelable(cancelable);
    }

    @OnClick({R.id.btnNo, R.id.btnYes, R.id.btnCancel})
    public void onViewClicked(View view) {
        // The listener runs before dismiss and gets requestCode and bundle, so one listener can
        // tell several dialogs apart. Cancel dismisses without calling the listener.
        switch (view.getId()) {
            case R.id.btnNo:
                alertListener.onNegativeClick(dialog, requestCode, bundle);
                dialog.dismiss();
                break;
            case R.id.btnYes:
                alertListener.onPositiveClick(dialog, requestCode, bundle);
                dialog.dismiss();
                break;
            case R.id.btnCancel:
                dialog.dismiss();
                break;
        }
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.alert_dialog_fragment;
    }


    /**
     * Each Builder wraps the single fragment created in its constructor, so build returns that
     * same instance every time and later setters still change it.
     */
    public static class Builder {
        AlertDialogFragment alertDialogFragment;

        public Builder() {
            alertDialogFragment = new AlertDialogFragment();
        }


        public Builder setPositiveButtonText(String text) {
            alertDialogFragment.positiveText = text;
            return this;
        }


        public Builder setNegativeButtonText(String text) {
            alertDialogFragment.negativeText = text;
            return this;
        }


        public Builder setNeturalButtonText(String text) {
            alertDialogFragment.neturalText = text;
            return this;
        }


        public Builder setTitle(String text) {
            alertDialogFragment.titleText = text;
            return this;
        }

        public Builder setMessage(String text) {
            alertDialogFragment.message = text;
            return this;
        }

        public Builder setDialogId(int actionId) {
            // The dialog id is stored as requestCode, which both listener callbacks receive.
            alertDialogFragment.requestCode = actionId;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            alertDialogFragment.cancelable = cancelable;
            return this;
        }

        public Builder setExtra(Bundle extra) {
            alertDialogFragment.bundle = extra;
            return this;
        }

        public Builder setCallback(OnDialogClickListener alertCommonCallback) {
            alertDialogFragment.alertListener = alertCommonCallback;
            return this;
        }

        public AlertDialogFragment build() {
            return alertDialogFragment;
        }

    }
}
