/*
 * Validates the sign-up form with AwesomeValidation, packs the trimmed values into a Bundle under
 * the server's field names, and sends it through the base presenter's doApiCall as
 * RETRO_SIGNUP_REQUEST typed as LoginResponse. The fragment that passed itself in as BaseView
 * handles that request id in onResponceSuccess.
 */
package com.c7.android.switchit.ui.loginsignup.signup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;

import androidx.appcompat.widget.AppCompatEditText;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BasePresenter;
import com.c7.android.switchit.base.BaseView;
import com.c7.android.switchit.ui.loginsignup.login.model.responce.LoginResponse;
import com.c7.android.switchit.utils.Constant;
import com.hbb20.CountryCodePicker;

import java.util.Objects;

public class SignUpPresenter extends BasePresenter {
    /**
     * Built once in the constructor; validateFiled adds its rules.
     */
    private AwesomeValidation validationSignUp;
    private Context mContext;
    private Activity activity;


    /**
     * The fragment passes its activity as both mContext and activity.
     */
    public SignUpPresenter(BaseView baseView, Context mContext, Activity activity) {
        super(baseView, mContext);
        this.mContext = mContext;
        validationSignUp = new AwesomeValidation(ValidationStyle.BASIC);
        this.activity = activity;
    }

    public void doValidate(AppCompatEditText etSignUpFirstName, AppCompatEditText etSignUpLastName, AppCompatEditText etSignEmailId, AppCompatEditText etSignUpPassword, AppCompatEditText etSignUpPhone, CountryCodePicker ccpSignUpCodePicker, AppCompatEditText etSignEmailConfirm) {
        // Rules are registered before validate so there is something to check.
        validateFiled(activity);
        // validate checks each rule and, with BASIC style, shows an error on every failing field;
        // if any rule fails, no bundle is built and no request is sent.
        if (validationSignUp.validate()) {
            Bundle bundle = new Bundle();
            // requireNonNull throws NullPointerException if getText returns null.
            bundle.putString("firstname", Objects.requireNonNull(etSignUpFirstName.getText()).toString().trim());
            bundle.putString("lastname", Objects.requireNonNull(etSignUpLastName.getText()).toString().trim());
            bundle.putString("email", Objects.requireNonNull(etSignEmailId.getText()).toString().trim());
            bundle.putString("password", Objects.requireNonNull(etSignUpPassword.getText()).toString().trim());
            bundle.putString("country_short_name", Objects.requireNonNull(ccpSignUpCodePicker.getSelectedCountryNameCode()).trim());
            // The picker gives the code without a sign, so "44" is sent as "+44".
            bundle.putString("country_code", "+" + Objects.requireNonNull(ccpSignUpCodePicker.getSelectedCountryCode()).trim());
            bundle.putString("mobile_no", Objects.requireNonNull(etSignUpPhone.getText()).toString().trim());
            doApiCall(Constant.RetroRequestCode.RETRO_SIGNUP_REQUEST, bundle, LoginResponse.class);
        }
    }

    /**
     * Rules are found by id through the activity, not through the widgets passed to doValidate, so
     * those ids must be in the activity's view hierarchy.
     */
    private void validateFiled(Activity activity) {
        // Two or more ASCII letters only: "Al" passes, while "A" and "Jo3" fail.
        validationSignUp.addValidation(activity, R.id.etSignUpFirstName, "(?=^.{2,}$)^[a-zA-Z]*$", R.string.et_error_sign_up_f_name);
        validationSignUp.addValidation(activity, R.id.etSignUpLastName, "(?=^.{2,}$)^[a-zA-Z]*$", R.string.et_error_sign_up_l_name);
        validationSignUp.addValidation(activity, R.id.etSignEmailId, Patterns.EMAIL_ADDRESS, R.string.et_error_login_valid_email);
        // The confirmation field must match the text in etSignEmailId.
        validationSignUp.addValidation(activity, R.id.etSignEmailConfirm, R.id.etSignEmailId, R.string.et_error_login_email_confirmation);
        // Requires at least 8 characters, a digit, one of !@#$%^&_*, an upper-case and a
        // lower-case letter; "Abcdef1!" passes, "abcdef1!" fails.
        validationSignUp.addValidation(activity, R.id.etSignUpPassword, "(?=^.{8,}$)(?=.*\\d)(?=.*[!@#$%^&_*]+)(?![.\\n])(?=.*[A-Z])(?=.*[a-z]).*$", R.string.et_error_login_password);
        // Only digits, 6 to 14 of them: "123456" passes, while "12345" and a 15-digit number fail.
        validationSignUp.addValidation(activity, R.id.etSignUpPhone, "(?=^.{6,14}$)^[0-9]*$", R.string.et_error_sign_up_phone_number);
    }
}
