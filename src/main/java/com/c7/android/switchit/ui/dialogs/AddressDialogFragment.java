/*
 * Shows a four-field address form for street, city, state and zip code in a dialog and hands the
 * entered values to a callback. A Builder writes hints, initial texts, button labels, title,
 * request code, cancelable flag and listener straight into a new fragment before it is shown.
 * onViewCreated copies any non-empty values into the views and attaches a zip code pattern check.
 * The positive button sends the trimmed field values to the listener in a fresh Bundle under the
 * four public keys. The negative button passes back the fragment's own bundle instead.
 */
package com.c7.android.switchit.ui.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.c7.android.switchit.utils.listner.OnDialogClickListener;

import java.util.Objects;

public class AddressDialogFragment extends BaseDialogFragment {
    /**
     * Keys under which onViewClicked stores the trimmed field values in the Bundle passed to
     * onPositiveClick.
     */
    public static final String ET_STREET = "street";
    public static final String ET_CITY = "city";
    public static final String ET_STATE = "state";
    public static final String ET_ZIP_CODE = "zipCode";

    @BindView(R.id.tvDialogNameHeader)
    AppCompatTextView tvDialogNameHeader;

    @BindView(R.id.etDialogAddressStreet)
    AppCompatEditText etDialogAddressStreet;

    @BindView(R.id.etDialogAddressCity)
    AppCompatEditText etDialogAddressCity;

    @BindView(R.id.etDialogAddressState)
    AppCompatEditText etDialogAddressState;

    @BindView(R.id.etDialogAddressZipCode)
    AppCompatEditText etDialogAddressZipCode;

    @BindView(R.id.btnNo)
    AppCompatButton btnNo;

    @BindView(R.id.btnYes)
    AppCompatButton btnYes;

    /**
     * Hint and initial-text fields are filled only through the Builder; a null or empty value
     * leaves the layout's own hint or text in place.
     */
    private String strHintStreet;
    private String strHintCity;
    private String strHintState;
    private String strHintZipCode;
    private String street;
    private String city;
    private String state;
    private String zipCode;
    private AwesomeValidation validationZipCode;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created for each new view so the check is bound to the current zip code field.
        validationZipCode = new AwesomeValidation(ValidationStyle.BASIC);

        // Button labels are applied without an emptiness check, unlike the title, hints and texts
        // below.
        btnNo.setText(negativeText);
        btnYes.setText(positiveText);

        if (!TextUtils.isEmpty(titleText)) {
            tvDialogNameHeader.setText(titleText);
        }
        if (!TextUtils.isEmpty(strHintStreet)) {
            etDialogAddressStreet.setHint(strHintStreet);
        }

        // selectAll highlights a preset value so that typing replaces it; the other three fields
        // do the same.
        if (!TextUtils.isEmpty(street)) {
            etDialogAddressStreet.setText(street);
            etDialogAddressStreet.selectAll();
        }

        if (!TextUtils.isEmpty(strHintCity)) {
            etDialogAddressCity.setHint(strHintCity);
        }

        if (!TextUtils.isEmpty(city)) {
            etDialogAddressCity.setText(city);
            etDialogAddressCity.selectAll();
        }

        if (!TextUtils.isEmpty(strHintState)) {
            etDialogAddressState.setHint(strHintState);
        }

        if (!TextUtils.isEmpty(state)) {
            etDialogAddressState.setText(state);
            etDialogAddressState.selectAll();
        }

        if (!TextUtils.isEmpty(strHintZipCode)) {
            etDialogAddressZipCode.setHint(strHintZipCode);
        }

        if (!TextUtils.isEmpty(zipCode)) {
            etDialogAddressZipCode.setText(zipCode);
            etDialogAddressZipCode.selectAll();
        }

        // 3 to 7 alphanumeric characters; an empty zip code is not checked
        validationZipCode.addValidation(etDialogAddressZipCode, "(?=^.{3,7}$)^[a-zA-Z0-9]*$", errorMessage);
    }

    /**
     * The negative path dismisses before notifying and passes the inherited bundle. The positive
     * path notifies before dismissing and passes a new bundle. With no listener set, neither
     * button dismisses the dialog.
     */
    @OnClick({R.id.btnNo, R.id.btnYes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnNo:
                if (alertListener != null) {
                    this.dialog.dismiss();
                    alertListener.onNegativeClick(this.dialog, this.requestCode, this.bundle);
                }
                break;
            case R.id.btnYes:
                // The pattern check runs only when the zip field has text, so an empty zip passes.
                // '12' (too short) or 'AB-12' (hyphen) fails validate, and the dialog stays open.
                // Validation sees the raw text, so ' 1234' with a leading space fails even though
                // the value sent would be trimmed.
                if (alertListener != null && (TextUtils.isEmpty(etDialogAddressZipCode.getText()) || validationZipCode.validate())) {

                    final Bundle bundle = new Bundle();
                    // requireNonNull throws if an EditText returns null text; trim strips
                    // surrounding whitespace before the values leave the dialog.
                    final String street_str = Objects.requireNonNull(etDialogAddressStreet.getText()).toString().trim();
                    final String city_str = Objects.requireNonNull(etDialogAddressCity.getText()).toString().trim();
                    final String state_str = Objects.requireNonNull(etDialogAddressState.getText()).toString().trim();
                    final String zipCode_str = Objects.requireNonNull(etDialogAddressZipCode.getText()).toString().trim();

                    bundle.putString(ET_STREET, street_str);
                    bundle.putString(ET_CITY, city_str);
                    bundle.putString(ET_STATE, state_str);
                    bundle.putString(ET_ZIP_CODE, zipCode_str);

                    // The listener is told first and the dialog is dismissed afterwards, the
                    // reverse of the negative path.
                    alertListener.onPositiveClick(this.dialog, this.requestCode, bundle);
                    dialog.dismiss();
                }
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dialog_address;
    }

    /**
     * Every setter writes into the single fragment made in the constructor, so build returns that
     * same instance each time and setter calls after build still change it.
     */
    public static class Builder {
        AddressDialogFragment alertDialogFragment;

        public Builder() {
            this.alertDialogFragment = new AddressDialogFragment();
        }

        public Builder setPositiveButtonText(String string) {
            alertDialogFragment.positiveText = string;
            return this;
        }

        public Builder setNegativeButtonText(String string) {
            alertDialogFragment.negativeText = string;
            return this;
        }

        public Builder setHintState(String hint) {
            this.alertDialogFragment.strHintState = hint;
            return this;
        }

        public Builder setTextState(String state) {
            this.alertDialogFragment.state = state;
            return this;
        }

        public Builder setHintStreet(String hint) {
            this.alertDialogFragment.strHintStreet = hint;
            return this;
        }

        public Builder setTextStreet(String street) {
            this.alertDialogFragment.street = street;
            return this;
        }

        public Builder setTextCity(String city) {
            this.alertDialogFragment.city = city;
            return this;
        }

        public Builder setHintCity(String hint) {
            this.alertDialogFragment.strHintCity = hint;
            return this;
        }

        public Builder setTextZipCode(String zipCode) {
            this.alertDialogFragment.zipCode = zipCode;
            return this;
        }

        public Builder setHintZipCode(String hint) {
            this.alertDialogFragment.strHintZipCode = hint;
            return this;
        }

        /**
         * The id comes back as requestCode in every listener call, letting one listener tell
         * several dialogs apart.
         */
        public Builder setDialogId(int dialogId) {
            this.alertDialogFragment.requestCode = dialogId;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.alertDialogFragment.cancelable = cancelable;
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

        public AddressDialogFragment build() {
            return alertDialogFragment;
        }
    }
}
