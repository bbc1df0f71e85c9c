/*
 * Shows a one-field text-entry dialog, with an optional second badge field, and returns the
 * trimmed entries to an OnDialogClickListener in a Bundle. The nested Builder fills the fragment's
 * fields before it is shown. onViewCreated then reads those fields to set the input type, a length
 * cap chosen by the dialog id, the prefix and postfix labels, the title, the hint, the initial
 * text and the badge section's state. A positive click validates the entry with rules chosen by
 * the same dialog id and calls the listener only when the entry passes, while the negative button
 * reports without any check.
 */
package com.c7.android.switchit.ui.dialogs;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseDialogFragment;
import com.c7.android.switchit.utils.Constant;
import com.c7.android.switchit.utils.listner.OnDialogClickListener;

public class InputOneDialogFragment extends BaseDialogFragment implements TextView.OnEditorActionListener {
    /**
     * Bundle keys under which the positive click returns the trimmed main text, the trimmed badge
     * text and the tag given to the Builder; callers read the results with these keys.
     */
    public static final String ET_INPUT_TEXT = "et_input_text";
    public static final String ET_BADGE_NUMBER_TEXT = "et_badge_number";
    public static final String ET_TAG = "TAG";
    /**
     * Views are bound from the layout when the fragment view is created and are null before that
     * and after unbinding, so the Builder stores plain values instead of touching views.
     */
    @BindView(R.id.tvDialogOneHeader)
    AppCompatTextView tvDialogOneHeader;
    @BindView(R.id.tvDialogOnePreFix)
    AppCompatTextView tvDialogOnePreFix;
    @BindView(R.id.etDialogOneInput)
    AppCompatEditText etDialogOneInput;
    @BindView(R.id.tvDialogOnePostFix)
    AppCompatTextView tvDialogOnePostFix;
    @BindView(R.id.btnNo)
    AppCompatButton btnNo;
    @BindView(R.id.btnYes)
    AppCompatButton btnYes;

    @BindView(R.id.btnAddBadgeNumber)
    AppCompatButton btnAddBadgeNumber;

    @BindView(R.id.etDialogBadgeInput)
    AppCompatEditText etDialogBadgeInput;

    @BindView(R.id.llBadgeCont)
    LinearLayout llBadgeCont;

    /**
     * Extras passed through setExtras; the same Bundle goes back to both callbacks, and the
     * positive click writes its result keys into it, creating it when none was given.
     */
    Bundle bundle;
    private AwesomeValidation mAwesomeValidation;
    private String preFix, postFix, badgeNumber, hintMessage, inputText;
    private String tag;
    /**
     * Set through isEmailRequried and read only by the email dialog id; when true, an empty email
     * fails validation.
     */
    private boolean requried = false;
    /**
     * When no badge number was given, true shows the add-badge button and hides the badge section,
     * while false leaves both views as the layout sets them.
     */
    private Boolean badgeNumberVisible = false;
    /**
     * Default input type for the main field; the title and company dialog ids override it below.
     */
    private int inputType = InputType.TYPE_CLASS_TEXT;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every dialog id except the title one reuses this validator across positive clicks; the
        // title id builds a new one on each click.
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        etDialogOneInput.setFocusable(true);
        etDialogOneInput.setInputType(inputType);
        etDialogOneInput.setOnEditorActionListener(this);
        // Labels the keyboard's action key; onEditorAction returns false, so the key keeps its
        // default handling.
        etDialogOneInput.setImeActionLabel(getString(R.string.done), EditorInfo.IME_ACTION_DONE);
        btnNo.setText(negativeText);
        btnYes.setText(positiveText);
        // Picks a length cap for each dialog id, and setMaxLength applies it to the badge field
        // too. Ids not listed here get no length filter from this method.
        switch (requestCode) {
            case Constant.DialogId.DC_CARD_TITLE_DESIGNATION:
                etDialogOneInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                etDialogBadgeInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                // Integer.MAX_VALUE leaves both fields effectively uncapped but still replaces
                // whatever filter array they had.
                setMaxLength(Integer.MAX_VALUE);
                break;
            case Constant.DialogId.DC_CARD_COMPANY:
                etDialogOneInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                setMaxLength(60);
                break;
            case Constant.DialogId.DC_CARD_NAME:
                setMaxLength(30);
                break;
            case Constant.DialogId.DC_CARD_EMAIL:
            case Constant.DialogId.DC_CARD_WEB_SITE:
                setMaxLength(225);
                break;
        }
        // An empty or null prefix or postfix hides its label with GONE instead of showing blank
        // text.
        if (TextUtils.isEmpty(preFix))
            tvDialogOnePreFix.setVisibility(View.GONE);
        else {
            tvDialogOnePreFix.setVisibility(View.VISIBLE);
            tvDialogOnePreFix.setText(preFix);
        }
        if (TextUtils.isEmpty(postFix))
            tvDialogOnePostFix.setVisibility(View.GONE);
        else {
            tvDialogOnePostFix.setVisibility(View.VISIBLE);
            tvDialogOnePostFix.setText(postFix);
        }
        if (!TextUtils.isEmpty(titleText))
            tvDialogOneHeader.setText(titleText);
        if (!TextUtils.isEmpty(hintMessage))
            etDialogOneInput.setHint(hintMessage);
        if (!TextUtils.isEmpty(inputText)) {
            etDialogOneInput.setText(inputText);
            // Selects the preset text so the first keystroke replaces it instead of appending to
            // it.
            etDialogOneInput.selectAll();
        }
        // A preset badge number opens the badge section already filled; otherwise
        // badgeNumberVisible decides whether the add button is offered.
        if (!TextUtils.isEmpty(badgeNumber)) {
            etDialogBadgeInput.setText(badgeNumber);
            llBadgeCont.setVisibility(View.VISIBLE);
            btnAddBadgeNumber.setVisibility(View.GONE);
        } else if (badgeNumberVisible) {
            llBadgeCont.setVisibility(View.GONE);
            btnAddBadgeNumber.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the whole filter array of both fields with a single LengthFilter, so with a cap of
     * 60, typing and pasting stop at 60 characters in either field.
     */
    private void setMaxLength(int maxLength) {
        etDialogOneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        etDialogBadgeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    @OnClick({R.id.btnNo, R.id.btnYes, R.id.btnRemoveBadge, R.id.btnAddBadgeNumber})
    public void onViewClicked(View view) {
        // Stays false for dialog ids that have no rule, so for them the positive button never
        // calls the listener.
        boolean isValide = false;
        switch (view.getId()) {
            case R.id.btnNo:
                // The dialog is dismissed only when a listener is set; without one, the negative
                // button does nothing.
                if (alertListener != null) {
                    alertListener.onNegativeClick(dialog, requestCode, bundle);
                    dialog.dismiss();
                }
                break;
            case R.id.btnYes:
                // The trimmed values are what the Bundle returns and what the emptiness checks
                // below use.
                String inputText = etDialogOneInput.getText().toString().trim();
                String badgeNumber = etDialogBadgeInput.getText().toString().trim();
                if (bundle == null)
                    bundle = new Bundle();
                bundle.putString(ET_INPUT_TEXT, inputText);
                // The badge key is written only while the badge section is visible.
                if (llBadgeCont.getVisibility() == View.VISIBLE)
                    bundle.putString(ET_BADGE_NUMBER_TEXT, badgeNumber);
                bundle.putString(ET_TAG, tag);
                switch (requestCode) {
                    case Constant.DialogId.DC_CARD_TITLE_DESIGNATION:
                        // A new validator drops the rules added on earlier clicks, so the badge
                        // rule applies only when the section is visible on this click.
                        mAwesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
                        if (llBadgeCont.getVisibility() == View.VISIBLE)
                            mAwesomeValidation.addValidation(etDialogBadgeInput, ".{3,}", "Enter Valid Badge Number");
                        // Empty title text is accepted without running the validator, so the badge
                        // rule is skipped as well. For example, an empty title with badge "12"
                        // passes, while title "Dev" with badge "12" fails the three-character
                        // badge rule.
                        if (TextUtils.isEmpty(inputText)) {
                            isValide = true;
                        } else {
                            mAwesomeValidation.addValidation(etDialogOneInput, ".{3,}", errorMessage);
                        }
                        if (!TextUtils.isEmpty(inputText)) {
                            isValide = mAwesomeValidation.validate();
                        }
                        break;
                    // Company is optional: an empty entry passes, and anything else needs at least
                    // three characters, so "AB" fails and "ABC" passes.
                    case Constant.DialogId.DC_CARD_COMPANY:
                        if (TextUtils.isEmpty(inputText)) {
                            isValide = true;
                        } else {
                            mAwesomeValidation.addValidation(etDialogOneInput, ".{3,}", errorMessage);
                        }
                        if (!TextUtils.isEmpty(inputText)) {
                            isValide = mAwesomeValidation.validate();
                        }
                        break;
                    // Name is always checked, so an empty name fails the three-character rule.
                    case Constant.DialogId.DC_CARD_NAME:
                        mAwesomeValidation.addValidation(etDialogOneInput, ".{3,}", errorMessage);
                        isValide = mAwesomeValidation.validate();
                        break;
                    case Constant.DialogId.DC_CARD_EMAIL:
                        // The error text depends on whether the field is empty: one message for a
                        // missing email and another for a malformed one.
                        mAwesomeValidation.addValidation(etDialogOneInput, Patterns.EMAIL_ADDRESS, TextUtils.isEmpty(inputText) ? getString(R.string.alert_dialog_err_msg_email) : getString(R.string.et_error_login_valid_email));
                        // An empty email passes only when it is not required; a non-empty one is
                        // always matched against Patterns.EMAIL_ADDRESS.
                        if (requried) {
                            isValide = mAwesomeValidation.validate();
                        } else {
                            if (inputText.length() > 0) {
                                isValide = mAwesomeValidation.validate();
                            } else {
                                isValide = true;
                            }
                        }
                        break;
                    case Constant.DialogId.DC_CARD_WEB_SITE:
                        // An empty web site passes without any check.
                        if (TextUtils.isEmpty(inputText)) {
                            isValide = true;
                        } else {
                            // The pattern takes an optional http or https scheme, a host, a dot, 2
                            // to 6 letters or dots, and an optional path, query or fragment, in
                            // any letter case. For example, "example.com/a" matches.
                            mAwesomeValidation.addValidation(etDialogOneInput, "(?i)(https?:\\/\\/)?([\\da-z\\.-]+)\\.([a-z\\.]{2,6})([\\/?#].*)?", errorMessage);
                        }
                        if (!TextUtils.isEmpty(inputText)) {
                            isValide = mAwesomeValidation.validate();
                        }
                        break;
                    default:
                        break;
                }
                // A failing entry leaves the dialog open and calls nothing; a passing one reaches
                // the listener and dismisses only when a listener is set.
                if (!cancelable) {
                    if (isValide) {
                        if (alertListener != null) {
                            alertListener.onPositiveClick(dialog, requestCode, bundle);
                            dialog.dismiss();
                        }
                    }
                } else {
                    if (isValide) {
                        if (alertListener != null) {
                            alertListener.onPositiveClick(dialog, requestCode, bundle);
                            dialog.dismiss();
                        }
                    }
                }
                break;

            // Adding and removing a badge only toggle visibility, so removing keeps the typed text
            // and it reappears if the section is shown again.
            case R.id.btnAddBadgeNumber:
                llBadgeCont.setVisibility(View.VISIBLE);
                btnAddBadgeNumber.setVisibility(View.GONE);
                break;
            case R.id.btnRemoveBadge:
                llBadgeCont.setVisibility(View.GONE);
                btnAddBadgeNumber.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dialog_input_one;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return false;
    }

    /**
     * Builder class for creating InputOneDialogFragment.
     */
    public static class Builder {

        /**
         * The fragment is created at once and each setter writes straight into its fields, so
         * build returns this same instance.
         */
        InputOneDialogFragment alertDialogFragment;

        public Builder() {
            alertDialogFragment = new InputOneDialogFragment();
        }

        public Builder setPositiveButtonText(String text) {
            alertDialogFragment.positiveText = text;
            return this;
        }

        public Builder setNegativeButtonText(String text) {
            alertDialogFragment.negativeText = text;
            return this;
        }

        public Builder setDialogId(int id) {
            alertDialogFragment.requestCode = id;
            return this;
        }

        public Builder setExtras(Bundle bundle) {
            alertDialogFragment.bundle = bundle;
            return this;
        }

        public Builder setCallback(OnDialogClickListener listener) {
            alertDialogFragment.alertListener = listener;
            return this;
        }

        public Builder setTag(String tag) {
            alertDialogFragment.tag = tag;
            return this;
        }

        public Builder setHintText(String hintMessage) {
            alertDialogFragment.hintMessage = hintMessage;
            return this;
        }

        public Builder setText(String text) {
            alertDialogFragment.inputText = text;
            return this;
        }

        public Builder setBadgeNumber(String badgeNumber) {
            alertDialogFragment.badgeNumber = badgeNumber;
            return this;
        }

        public Builder setBadgeNumberVisible(Boolean badgeNumberVisible) {
            alertDialogFragment.badgeNumberVisible = badgeNumberVisible;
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

        public Builder setDialogTitle(String titleText) {
            alertDialogFragment.titleText = titleText;
            return this;
        }

        /**
         * Marks the dialog as not cancelable and sets the error text shown by the length and
         * web-site rules.
         */
        public Builder setCompulsory(String errorMessage) {
            alertDialogFragment.cancelable = false;
            alertDialogFragment.errorMessage = errorMessage;
            return this;
        }

        public Builder setErrorMessage(String errorMessage) {
            alertDialogFragment.errorMessage = errorMessage;
            return this;
        }

        /**
         * Read only by the email dialog id.
         */
        public Builder isEmailRequried(boolean requried) {
            alertDialogFragment.requried = requried;
            return this;
        }


        public InputOneDialogFragment build() {
            return alertDialogFragment;
        }
    }
}
