/*
 * Shows a titled dialog that offers two actions and reports which one the user picked. The Builder
 * sets the title and the two action labels, each with an integer id. onViewCreated writes the
 * non-empty labels into the views. A click dismisses the dialog and passes the chosen action's id
 * to the listener's onPositiveClick with an empty Bundle.
 */
package com.c7.android.switchit.ui.dialogs;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseDialogFragment;
import com.c7.android.switchit.utils.Utils;
import com.c7.android.switchit.utils.listner.OnDialogClickListener;

public class MediaSelectorDialog extends BaseDialogFragment {
    private int requestCode;
    @BindView(R.id.tvHeaderTitle)
    AppCompatTextView tvHeaderTitle;
    @BindView(R.id.tvActionFirst)
    AppCompatTextView tvActionFirst;
    @BindView(R.id.tvActionSecond)
    AppCompatTextView tvActionSecond;

    private String titleText, actionTextFirst, actionTextSecond;
    /**
     * Ids handed back as the request-code argument of onPositiveClick, so one listener can tell
     * the two actions apart; for example, first id 1 and second id 2.
     */
    private int actionTextFirstId, actionTextSecondId;

    /**
     * Set only by the Builder's setCallback; a click calls it directly, so a callback must be set
     * before the dialog is shown.
     */
    private OnDialogClickListener alertListener;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Labels that Utils.isEmpty rejects keep the text given in the layout.
        if (!Utils.isEmpty(titleText))
            tvHeaderTitle.setText(titleText);
        if (!Utils.isEmpty(actionTextFirst))
            tvActionFirst.setText(actionTextFirst);
        if (!Utils.isEmpty(actionTextSecond))
            tvActionSecond.setText(actionTextSecond);
    }

    @OnClick({R.id.tvActionFirst, R.id.tvActionSecond})
    public void onViewClicked(View view) {
        // The dialog is dismissed before the listener runs, so it is already closing when the
        // listener is called.
        dismiss();
        switch (view.getId()) {
            case R.id.tvActionFirst:
                alertListener.onPositiveClick(dialog, actionTextFirstId, new Bundle());
                break;
            case R.id.tvActionSecond:
                alertListener.onPositiveClick(dialog, actionTextSecondId, new Bundle());
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dialog_media_selctor;
    }

    /**
     * Builder class for creating MediaSelectorDialog.
     */
    public static class Builder {
        MediaSelectorDialog alertDialogFragment;

        public Builder() {
            alertDialogFragment = new MediaSelectorDialog();
        }

        public Builder setDialogId(int id) {
            alertDialogFragment.requestCode = id;
            return this;
        }

        public Builder setCallback(OnDialogClickListener listener) {
            alertDialogFragment.alertListener = listener;
            return this;
        }

        public Builder setDialogTitle(String titleText) {
            alertDialogFragment.titleText = titleText;
            return this;
        }

        /**
         * Pairs a label with the id that a click on it reports.
         */
        public Builder setActionTextFirst(String actionTextFirst, int actionTextFirstId) {
            alertDialogFragment.actionTextFirst = actionTextFirst;
            alertDialogFragment.actionTextFirstId = actionTextFirstId;
            return this;
        }

        public Builder setActionTextSecond(String actionTextSecond, int actionTextSecondId) {
            alertDialogFragment.actionTextSecond = actionTextSecond;
            alertDialogFragment.actionTextSecondId = actionTextSecondId;
            return this;
        }

        public MediaSelectorDialog build() {
            return alertDialogFragment;
        }
    }
}
