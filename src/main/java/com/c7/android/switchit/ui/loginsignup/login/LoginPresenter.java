package com.c7.android.switchit.ui.loginsignup.login;

import android.app.Activity;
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

import java.util.Objects;

/**
 * Validates the login fields and sends request 100 with the trimmed email and password; the login and
 * forgot-password screens make their other calls through it.
 */
public class LoginPresenter extends BasePresenter {
    private AwesomeValidation validationLogin;
    private Activity activity;

    public LoginPresenter(BaseView baseView, Activity activity) {
        super(baseView, activity);
        this.activity = activity;
        validationLogin = new AwesomeValidation(ValidationStyle.BASIC);
    }

    public void doValidate(AppCompatEditText etLoginEmailId, AppCompatEditText etLoginPassword) {
        validateFiled(activity);
        if (validationLogin.validate()) {
            Bundle bundle = new Bundle();
            bundle.putString("email", Objects.requireNonNull(etLoginEmailId.getText()).toString().trim());
            bundle.putString("password", Objects.requireNonNull(etLoginPassword.getText()).toString().trim());
            doApiCall(Constant.RetroRequestCode.RETRO_LOGIN_REQUEST, bundle, LoginResponse.class);
        }
    }

    private void validateFiled(Activity activity) {
        validationLogin.addValidation(activity, R.id.etLoginEmailId, Patterns.EMAIL_ADDRESS, R.string.et_error_login_valid_email);
        // The same password rule as sign-up: 8+ characters with a digit, one of !@#$%^&_*, an upper and a
        // lower case letter.
        validationLogin.addValidation(activity, R.id.etLoginPassword, "(?=^.{8,}$)(?=.*\\d)(?=.*[!@#$%^&_*]+)(?![.\\n])(?=.*[A-Z])(?=.*[a-z]).*$", R.string.et_error_login_password);
    }
}
