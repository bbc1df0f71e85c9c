/*
 * Asks for one line of text, usually a social profile handle, and returns it inside a
 * SocialUrlItem. Builder sets the texts, the prefix and suffix labels, the input type, the item
 * and an optional endpoint spinner on one instance, and onViewCreated applies them to the views.
 * On the positive button, the trimmed input, with the chosen spinner entry in front when the
 * spinner is on, is written into the item. The item is put into the bundle under "social_dialog"
 * and passed to alertListener.onPositiveClick before the dialog closes. displaySocialDropDown must
 * come before setText so that setText can split a stored "<endpoint>/<value>" string.
 */
package com.c7.android.switchit.ui.dialogs;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseDialogFragment;
import com.c7.android.switchit.ui.dashboard.card.model.responce.singlecard.SocialUrlItem;
import com.c7.android.switchit.utils.listner.OnDialogClickListener;

public class SocialDialogFragment extends BaseDialogFragment implements TextView.OnEditorActionListener {

    /**
     * Plain text by default; setInputType replaces it before the view is built.
     */
    private int inputType = InputType.TYPE_CLASS_TEXT;
    @BindView(R.id.tvDialogOneHeader)
    AppCompatTextView tvDialogOneHeader;

    @BindView(R.id.tvDialogOnePreFix)
    AppCompatTextView tvDialogOnePreFix;

    @BindView(R.id.etDialogOneInput)
    AppCompatEditText etDialogOneInput;
    @BindView(R.id.btnNo)
    AppCompatButton btnNo;
    @BindView(R.id.btnYes)
    AppCompatButton btnYes;
    @BindView(R.id.tvDialogOnePostFix)
    AppCompatTextView tvDialogOnePostFix;
    @BindView(R.id.spinnerLinkedInEndPoints)
    AppCompatSpinner spinnerLinkedInEndPoints;
    private String hintMessage;
    private String preFix;
    private String postFix;
    private String inputText;
    private SocialUrlItem socialLinkListVO;


    private boolean isSpinnerVisible = false;
    /**
     * Spinner position shown when the spinner is on. It stays 1 unless setText finds an "in"
     * endpoint and sets it to 0.
     */
    private int spinnerSelectedOption = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dialog_input_one;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etDialogOneInput.setFocusable(true);
        etDialogOneInput.setInputType(inputType);
        etDialogOneInput.setOnEditorActionListener(this);
        // setFilters replaces any filters from the layout, such as a maxLength, and a length limit
        // of Integer.MAX_VALUE means input is effectively unbounded.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(Integer.MAX_VALUE);
        etDialogOneInput.setFilters(filterArray);
        // Only changes the label of the Done key; onEditorAction still returns false, so the key
        // keeps its default handling.
        etDialogOneInput.setImeActionLabel(getString(R.string.done), EditorInfo.IME_ACTION_DONE);
        btnYes.setText(positiveText);
        btnNo.setText(negativeText);
        // With the flag off, the spinner keeps whatever visibility the layout gives it.
        if (isSpinnerVisible) {
            spinnerLinkedInEndPoints.setVisibility(View.VISIBLE);
            spinnerLinkedInEndPoints.setSelection(spinnerSelectedOption);
        }
        // TextUtils.isEmpty is true for both null and "", so a prefix that was never set hides its
        // label.
        if (TextUtils.isEmpty(preFix)) {
            tvDialogOnePreFix.setVisibility(View.GONE);
        } else {
            tvDialogOnePreFix.setVisibility(View.VISIBLE);
            tvDialogOnePreFix.setText(preFix);
        }
        if (TextUtils.isEmpty(postFix)) {
            tvDialogOnePostFix.setVisibility(View.GONE);
        } else {
            tvDialogOnePostFix.setVisibility(View.VISIBLE);
            tvDialogOnePostFix.setText(postFix);
        }
        // An empty title leaves the header text from the layout in place; the same applies to the
        // hint below.
        if (!TextUtils.isEmpty(titleText)) {
            tvDialogOneHeader.setText(titleText);
        }
        if (!TextUtils.isEmpty(hintMessage)) {
            etDialogOneInput.setHint(hintMessage);
        }
        // Selecting the prefilled text means the first keystroke replaces it.
        if (!TextUtils.isEmpty(inputText)) {
            etDialogOneInput.setText(inputText);
            etDialogOneInput.selectAll();
        }
    }

    @OnClick({R.id.btnNo, R.id.btnYes})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btnNo) dialog.dismiss();
        else if (id == R.id.btnYes) {
            // When no callback is set, Yes does nothing at all, not even close the dialog.
            if (alertListener != null) {
                String url = etDialogOneInput.getText().toString().trim();
                if (isSpinnerVisible) {
                    // No separator is added, so spinner item "X" and input "abc" give "Xabc"; any
                    // separator has to be part of the spinner item text.
                    url = String.format("%s%s", spinnerLinkedInEndPoints.getSelectedItem().toString(), url);
                }
                // socialLinkListVO must have been supplied through setVO before Yes is pressed.
                socialLinkListVO.setUrl(url);
                bundle.putParcelable("social_dialog", socialLinkListVO);
                // requestCode is the value from setDialogId, so the caller can tell which dialog
                // answered.
                alertListener.onPositiveClick(dialog, requestCode, bundle);
                dialog.dismiss();
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Returning false leaves every editor action, Done included, to the default handling.
        return false;
    }

    public static class Builder {
        SocialDialogFragment alertDialogFragment;

        public Builder() {
            alertDialogFragment = new SocialDialogFragment();
        }

        public Builder setPositiveButtonText(String text) {
            alertDialogFragment.positiveText = text;
            return this;
        }

        public Builder setNegativeButtonText(String text) {
            alertDialogFragment.negativeText = text;
            return this;
        }

        public Builder setDialogId(int dialogId) {
            alertDialogFragment.requestCode = dialogId;
            return this;
        }

        public Builder setCallback(OnDialogClickListener listener) {
            alertDialogFragment.alertListener = listener;
            return this;
        }

        public Builder setVO(SocialUrlItem socialUrlItem) {
            alertDialogFragment.socialLinkListVO = socialUrlItem;
            return this;
        }

        public Builder setHintText(String hintText) {
            alertDialogFragment.hintMessage = hintText;
            return this;
        }

        /**
         * With the spinner on, "in/jane" gives the text "jane" and position 0, and "x/acme" gives
         * "acme" and position 1. Any segment after the second is dropped, and a string with no "/"
         * is kept whole with the position left at 1. With the spinner off, the text is used as
         * given.
         */
        public Builder setText(String inputText) {
            if (alertDialogFragment.isSpinnerVisible) {
                // "<endpoint>/<value>": keep the value and preselect the endpoint
                String[] temp = inputText.split("/");
                if (temp.length > 1) {
                    inputText = temp[1];
                    alertDialogFragment.spinnerSelectedOption = temp[0].equals("in") ? 0 : 1;
                }
            }
            alertDialogFragment.inputText = inputText;
            return this;
        }

        public Builder setPreFix(String preFix) {
            alertDialogFragment.preFix = preFix;
            return this;
        }

        public Builder setInputType(int inputType) {
            alertDialogFragment.inputType = inputType;
            return this;
        }

        public Builder setPostFix(String postFix) {
            alertDialogFragment.postFix = postFix;
            return this;
        }

        public Builder setDialogTitle(String title) {
            alertDialogFragment.titleText = title;
            return this;
        }

        public Builder setCompulsory(String errorMessage) {
            // A compulsory dialog cannot be dismissed by cancelling and stores the given error
            // message.
            alertDialogFragment.cancelable = false;
            alertDialogFragment.errorMessage = errorMessage;
            return this;
        }

        public SocialDialogFragment build() {
            return alertDialogFragment;
        }

        /**
         * This bundle receives the "social_dialog" entry and is handed back in onPositiveClick.
         */
        public Builder setExtra(Bundle bundle) {
            alertDialogFragment.bundle = bundle;
            return this;
        }

        /**
         * Returns void, so it ends a builder chain; it has to be called before setText for that
         * method to split the text.
         */
        public void displaySocialDropDown() {
            alertDialogFragment.isSpinnerVisible = true;
        }
    }
}
