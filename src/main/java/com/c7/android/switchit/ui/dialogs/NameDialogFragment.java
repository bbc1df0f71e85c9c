/*
 * Dialog fragment that asks for a first and last name and hands both back through the listener
 * inherited from its base class. The nested Builder writes texts, hints, starting values, error
 * messages and the callback straight into a new fragment's fields before it is shown.
 * onViewCreated then copies those values into the bound views and registers a rule of at least two
 * characters for each field. On the positive button both rules must pass before the dialog is
 * dismissed and the names are sent in a Bundle under the two key constants.
 */
package com.c7.android.switchit.ui.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.c7.android.switchit.utils.listner.OnDialogClickListener;

import java.util.Objects;

public class NameDialogFragment extends BaseDialogFragment implements TextView.OnEditorActionListener {


    /**
     * Bundle keys under which onViewClicked returns the entered first and last name to the
     * positive-click callback.
     */
    public static final String ET_FIRST_NAME = "first_name";
    public static final String ET_LAST_NAME = "last_name";

    @BindView(R.id.tvDialogNameHeader)
    AppCompatTextView tvDialogNameHeader;
    @BindView(R.id.etDialogNameFirst)
    AppCompatEditText etDialogNameFirst;
    @BindView(R.id.etDialogNameLast)
    AppCompatEditText etDialogNameLast;
    @BindView(R.id.btnNo)
    AppCompatButton btnNo;
    @BindView(R.id.btnYes)
    AppCompatButton btnYes;

    /**
     * Each field has its own validator so it gets its own error text: errorMessage from the base
     * class for the first name, and errorLastName for the last name.
     */
    private AwesomeValidation validationFirstName;
    private AwesomeValidation validationLastName;
    private String hintFistName;
    private String hintLastName;
    /**
     * Starting values set by the Builder. When they are non-empty, onViewCreated puts them in the
     * fields and selects all of the text, so typing replaces them.
     */
    private String strFirstName;
    private String strLastName;
    private String errorLastName;
    private boolean isLastNameEmpty=false;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        validationFirstName = new AwesomeValidation(ValidationStyle.BASIC);
        validationLastName = new AwesomeValidation(ValidationStyle.BASIC);
        // Next on the first field moves focus onward. The last field shows a Done key labelled
        // from resources, and its key presses reach onEditorAction.
        etDialogNameFirst.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        etDialogNameLast.setImeActionLabel(getString(R.string.done), EditorInfo.IME_ACTION_DONE);
        etDialogNameLast.setOnEditorActionListener(this);
        btnYes.setText(positiveText);
        btnNo.setText(negativeText);

        // The title and hints keep the layout's defaults when the Builder left them null or empty.
        if (!TextUtils.isEmpty(titleText))
            tvDialogNameHeader.setText(titleText);
        if(!TextUtils.isEmpty(hintFistName))
            etDialogNameFirst.setHint(hintFistName);
        if(!TextUtils.isEmpty(hintLastName))
            etDialogNameLast.setHint(hintLastName);
        if(!TextUtils.isEmpty(strFirstName)){
            etDialogNameFirst.setText(strFirstName);
            etDialogNameFirst.selectAll();
        }
        if(!TextUtils.isEmpty(strLastName)){
            etDialogNameLast.setText(strLastName);
            etDialogNameLast.selectAll();
        }
        // The pattern ".{2,}" needs two or more characters of any kind. For example, "Al" passes,
        // while "A" or an empty field fails and shows that field's error text.
        validationFirstName.addValidation(etDialogNameFirst, ".{2,}", errorMessage);
        validationLastName.addValidation(etDialogNameLast, ".{2,}", errorLastName);

    }


    @OnClick({R.id.btnNo, R.id.btnYes})
    public void onViewClicked(View view) {
        Bundle args;

        switch (view.getId()) {
            case R.id.btnNo:
                // When no listener was set, this branch does nothing at all. The callback receives
                // the base class's bundle, not the entered names.
                if (alertListener != null) {
                    dialog.dismiss();
                    alertListener.onNegativeClick(dialog, requestCode, bundle);
                }
                break;
            case R.id.btnYes:
                // requireNonNull throws at once if the field's editable text is null.
                String first_name = Objects.requireNonNull(etDialogNameFirst.getText()).toString();
                String last_name = Objects.requireNonNull(etDialogNameLast.getText()).toString();
                args = new Bundle();
                args.putString(ET_FIRST_NAME, first_name);
                args.putString(ET_LAST_NAME, last_name);
                // && short-circuits, so when the first name fails, the last-name rule is not run
                // and only the first field shows an error. On success the dialog is dismissed
                // before the callback gets the Bundle.
                if (validationFirstName.validate() && validationLastName.validate()) {
                    dialog.dismiss();
                    alertListener.onPositiveClick(dialog, requestCode, args);

                }

                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dialog_name;
    }



    /**
     * fire on Enter button pressed or done button pressed
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false leaves the Done or Enter action to the editor's default handling, so
        // nothing is submitted from the keyboard.
        return false;
    }

    /**
     * Fills one fragment instance field by field. Each setter returns the same builder, and
     * build() hands back that same instance every time it is called.
     */
    public static class Builder {
        NameDialogFragment alertDialogFragment = new NameDialogFragment();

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

        public Builder setCancelable(boolean cancelable) {
            alertDialogFragment.cancelable = cancelable;
            return this;
        }

        public Builder setFirstName(String strFirstName) {
            alertDialogFragment.strFirstName = strFirstName;
            return this;
        }

        public Builder setLastName(String strLastName) {
            alertDialogFragment.strLastName = strLastName;
            return this;
        }

        public Builder setHintFirstName(String hintFistName){
            alertDialogFragment.hintFistName=hintFistName;
            return this;
        }

        public Builder setHintLastName(String hintLastName){
            alertDialogFragment.hintLastName=hintLastName;
            return this;
        }

        public Builder setDialogTitle(String titleText){
            alertDialogFragment.titleText=titleText;
            return this;
        }

        /**
         * Sets the first-name error text, which onViewCreated attaches to the first-name rule.
         */
        public Builder setCompulsory(String errorMessage){
            alertDialogFragment.errorMessage = errorMessage;
            return this;
        }

        /**
         * Sets both the last-name error text and the isLastNameEmpty flag. setErrorMessageLastName
         * below sets only the text.
         */
        public Builder setCompulsoryLastName(String errorMessage){
            alertDialogFragment.isLastNameEmpty=true;
            alertDialogFragment.errorLastName=errorMessage;
            return this;
        }

        public Builder setErrorMessageLastName(String errorMessage){
            alertDialogFragment.errorLastName=errorMessage;
            return this;
        }

        public Builder setCallback(OnDialogClickListener alertListener) {
            alertDialogFragment.alertListener = alertListener;
            return this;
        }


        public NameDialogFragment build() {
            return alertDialogFragment;
        }

    }
}
