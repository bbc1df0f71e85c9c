/*
 * Shows a dialog where the user enters a card name and a greeting message, then hands both trimmed
 * strings to an OnDialogClickListener under "card_name" and "card_message". The nested Builder
 * fills the inherited BaseDialogFragment fields and the private name and message before the dialog
 * is shown, and onViewCreated copies them into the bound views. When no preset message is given,
 * the message field gets a default greeting, prefixed with the first name and first mobile number
 * of the current UserProfile when that profile has numbers. The positive callback fires only after
 * both the validator and the trimmed length checks pass.
 */
package com.c7.android.switchit.ui.dialogs;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseDialogFragment;
import com.c7.android.switchit.utils.UserProfile;
import com.c7.android.switchit.utils.Utils;
import com.c7.android.switchit.utils.listner.OnDialogClickListener;

import java.util.Locale;
import java.util.Objects;

public class CardNameDialog extends BaseDialogFragment {

    @BindView(R.id.tvDialogOneHeader)
    AppCompatTextView tvDialogOneHeader;
    @BindView(R.id.edtCardTitle)
    AppCompatEditText edtCardTitle;
    @BindView(R.id.edtCardMessage)
    AppCompatEditText edtCardMessage;
    @BindView(R.id.btnNo)
    AppCompatButton btnNo;
    @BindView(R.id.btnYes)
    AppCompatButton btnYes;
    @BindView(R.id.tvCount)
    AppCompatTextView tvCount;
    /**
     * Preset from Builder.setCardName; copied into the title field only when not blank.
     */
    private String cardName;
    /**
     * Preset from setGreetingMessage; when blank, one of the default greetings below replaces it.
     */
    private String cardMessage;
    /**
     * Holds the single rule registered on the title field; the Yes branch calls validate() on it
     * before any other check.
     */
    private AwesomeValidation mAwesomeValidation;

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_card_name;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart, once the dialog object exists, so back presses and outside taps never
        // close it, whatever the Builder set.
        dialog.setCancelable(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        btnNo.setText(negativeText);
        btnYes.setText(positiveText);
        tvDialogOneHeader.setText(titleText);
        if (!Utils.isBlank(cardName)) {
            edtCardTitle.setText(cardName);
        }
        // The pattern needs at least three characters, counted before trimming, so "  a" passes
        // here and is then caught by the trimmed length check in onViewClicked.
        mAwesomeValidation.addValidation(edtCardTitle, ".{3,}", getString(R.string.card_name_error_message));
        
        // Registered before the message text is set below, so the counter is already filled for
        // the prefilled greeting.
        edtCardMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the characters left out of 250 after trimming; for "Hi there " (9
                // characters, 8 once trimmed) it shows "242/250".
                tvCount.setText(String.format(Locale.getDefault(),"%d/250",250-charSequence.toString().trim().length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Three cases: no profile, a profile with an empty mobile list, and a profile with
        // numbers. In each, a non-blank preset message wins over the default.
        if (UserProfile.getUserProfile() != null) {
            if (UserProfile.getUserProfile().getMobileNo().isEmpty()) {
                edtCardMessage.setText(Utils.isBlank(cardMessage)?"Hello,\n\nPlease tap the link to view my digital business card.":cardMessage);
            } else {
                // Only the first mobile entry is used; first name "Ana", code "+44" and number
                // "7000" give "Ana\n+44 7000\n\nHello,..." ahead of the greeting.
                String msg = String.format("%s\n%s %s\n\nHello,\n\nPlease tap the link to view my digital business card.",
                        UserProfile.getUserProfile().getFirstname(),
                        UserProfile.getUserProfile().getMobileNo().get(0).getCountryCode(),
                        UserProfile.getUserProfile().getMobileNo().get(0).getMobileNo());
                edtCardMessage.setText(Utils.isBlank(cardMessage)?msg:cardMessage);
            }
        } else {
            edtCardMessage.setText(Utils.isBlank(cardMessage)?"Hello,\n\nPlease tap the link to view my digital business card.":cardMessage);
        }
    }

    @OnClick({R.id.btnNo, R.id.btnYes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnNo:
                // Without a listener the No button does nothing, not even dismiss.
                if (alertListener != null) {
                    dialog.dismiss();
                    // Returns the extras bundle from setExtras unchanged.
                    alertListener.onNegativeClick(dialog, requestCode, bundle);
                }
                break;
            case R.id.btnYes:
                if (alertListener != null) {
                    // requireNonNull throws if either field has no Editable. Both values are
                    // trimmed before the checks and before they are returned.
                    String name = Objects.requireNonNull(edtCardTitle.getText()).toString().trim();
                    String message = Objects.requireNonNull(edtCardMessage.getText()).toString().trim();
                    if (mAwesomeValidation.validate()) {
                        // Runs only after the regex passed and catches input that reaches three
                        // characters only through surrounding spaces. errorMessage comes from
                        // setCompulsory or setErrorMessage.
                        if (name.length() < 3) {
                            edtCardTitle.setError(errorMessage);
                        } else if (message.length() < 3) {
                            edtCardMessage.setError(getString(R.string.greeting_error_message));
                        } else {
                            // A new local bundle shadows the field, so extras from setExtras are
                            // not returned on this path.
                            Bundle bundle = new Bundle();
                            bundle.putString("card_name", name);
                            bundle.putString("card_message", message);
                            alertListener.onPositiveClick(dialog, requestCode, bundle);
                            // The listener is notified before dismiss here, the reverse of the No
                            // branch.
                            dialog.dismiss();
                        }
                    }
                }

                break;
        }
    }

    /**
     * Creates the fragment up front and writes straight into its fields; build() returns that same
     * instance, so one Builder yields one dialog.
     */
    public static class Builder {

        CardNameDialog alertDialogFragment;

        public Builder() {
            alertDialogFragment = new CardNameDialog();
        }

        public Builder setPositiveButtonText(String positiveText) {
            alertDialogFragment.positiveText = positiveText;
            return this;
        }

        public Builder setNegativeButtonText(String negativeText) {
            alertDialogFragment.negativeText = negativeText;
            return this;
        }

        public Builder setDialogId(int requestCode) {
            alertDialogFragment.requestCode = requestCode;
            return this;
        }

        public Builder setCardName(String cardName) {
            alertDialogFragment.cardName = cardName;
            return this;
        }

        public Builder setExtras(Bundle bundle) {
            alertDialogFragment.bundle = bundle;
            return this;
        }

        public Builder setGreetingMessage(String message) {
            alertDialogFragment.cardMessage = message;
            return this;
        }

        public Builder setCallback(OnDialogClickListener callback) {
            alertDialogFragment.alertListener = callback;
            return this;
        }

        public Builder setDialogTitle(String title) {
            alertDialogFragment.titleText = title;
            return this;
        }

        /**
         * Also sets the error shown when the trimmed name is shorter than three characters.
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

        public CardNameDialog build() {
            return alertDialogFragment;
        }
    }
}
