/*
 * Hosts a change-password screen: the user types the current password, a new one and its
 * confirmation, and each field has an eye button that shows or hides its text. Pressing the change
 * button checks the inputs in a fixed order, putting an error on the first field that fails. Only
 * when every check passes does it send the three values through a BasePresenter. The presenter is
 * built with this fragment as its BaseView, whose wait, failure and success callbacks are
 * implemented below. On success it stores the returned token and closes the host activity.
 */
package com.c7.android.switchit.ui.dashboard.setting;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseFragment;
import com.c7.android.switchit.base.BasePresenter;
import com.c7.android.switchit.base.BaseView;
import com.c7.android.switchit.di.SharedPrefsHelper;
import com.c7.android.switchit.ui.dashboard.setting.responce.changepassword.ChnagePasswordResponce;
import com.c7.android.switchit.utils.Constant;
import com.c7.android.switchit.utils.Utils;
import com.c7.android.switchit.view.SwitchItLoading;
import com.mikepenz.materialize.util.KeyboardUtil;

public class ChangePasswordFragment extends BaseFragment implements BaseView {

    @BindView(R.id.etChangePwdOld)
    AppCompatEditText etChangePwdOld;
    @BindView(R.id.etChangePwdNew)
    AppCompatEditText etChangePwdNew;
    @BindView(R.id.etChangePwdNewConfirm)
    AppCompatEditText etChangePwdNewConfirm;
    @BindView(R.id.btnToggleOldPassword)
    AppCompatImageView btnToggleOldPassword;
    @BindView(R.id.btnToggleNewPassword)
    AppCompatImageView btnToggleNewPassword;
    @BindView(R.id.btnToggleConfirmPassword)
    AppCompatImageView btnToggleConfirmPassword;
    @BindView(R.id.llLoginField)
    LinearLayout llLoginField;
    @BindView(R.id.btnChangePassword)
    AppCompatButton btnChangePassword;
    /**
     * Created in activityCreated and used by showWait and removeWait, so those callbacks rely on
     * activityCreated having run first.
     */
    private SwitchItLoading switchItLoading;
    /**
     * Also created in activityCreated, so the change button handler needs that step to have run or
     * this is still null.
     */
    private BasePresenter basePresenter;

    /**
     * Tags the arguments with this screen's fragment-type constant under the KEY_FROM key, so the
     * base class or host can tell which screen it holds.
     */
    public static ChangePasswordFragment getInstance() {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.Keys.KEY_FROM, Constant.FragmentType.FRAGMENT_16_CHANGE_PASSWORD);
        ChangePasswordFragment changePasswordFragment = new ChangePasswordFragment();
        changePasswordFragment.setArguments(bundle);
        return changePasswordFragment;
    }

    @Override
    public BaseFragment getFragment() {
        return null;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_change_password;
    }

    @Override
    public void bindView(View view) {

    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public String getTagText() {
        return null;
    }

    @Override
    public void activityCreated(Bundle savedInstanceState) {
        setBack(true);
        setScreenTitle(getString(R.string.change_password));

        switchItLoading = new SwitchItLoading();
        // Passing this fragment as the view lets the presenter reach the loading, failure and
        // success callbacks below.
        basePresenter = new BasePresenter(this, getActivity());

    }

    @OnClick(R.id.btnChangePassword)
    public void onViewClicked() {
        String oldPassword = etChangePwdOld.getText().toString();
        String newPassword = etChangePwdNew.getText().toString();
        String reenterPassword = etChangePwdNewConfirm.getText().toString();

        // A fresh validator is built on each tap, so rules do not pile up across taps; only the
        // new-password field gets a pattern rule.
        AwesomeValidation awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);

        // new password: 8+ chars with a digit, a special character, an upper and a lower case letter
        awesomeValidation.addValidation(getActivity(), R.id.etChangePwdNew,
                "(?=^.{8,}$)(?=.*\\d)(?=.*[!@#$%^&_*]+)(?![.\\n])(?=.*[A-Z])(?=.*[a-z]).*$",
                R.string.et_error_login_password);


        // Checks run in a fixed order, and only the first failing one sets an error: an empty old
        // password, then the new-password pattern, then an empty new password, then a confirmation
        // mismatch, then a new password equal to the old one.
        if (TextUtils.isEmpty(oldPassword)) {
            etChangePwdOld.setError(getString(R.string.et_error_login_password));

        } else if (awesomeValidation.validate()) {

            if (TextUtils.isEmpty(newPassword)) {
                etChangePwdNew.setError(getString(R.string.error_change_new_password));


            } else if (!newPassword.equals(reenterPassword)) {
                // Compares the exact strings, so "Abc#1234" and "Abc#1234 " count as different.
                etChangePwdNewConfirm.setError(getString(R.string.error_password_not_match));
            } else if (newPassword.equals(oldPassword)) {
                // Reached only when the new password matches its confirmation and differs from
                // nothing else, so reusing the current password is refused before any request is
                // sent.
                etChangePwdNew.setError(getString(R.string.old_new_password_not_same));


            } else {

                // These keys become the fields of the change-password request; the confirmation is
                // sent too, even though it was already checked to equal the new password.
                Bundle bundle = new Bundle();
                bundle.putString("current_password", oldPassword);
                bundle.putString("new_password", newPassword);
                bundle.putString("reenter_password", reenterPassword);

                // The request code passed here is the one onResponceSuccess checks, and the
                // response class tells the presenter which type to parse the reply into.
                basePresenter.doApiCall(Constant.RetroRequestCode.RETRO_USER_CHANGE_PASSWORD, bundle, ChnagePasswordResponce.class);
                KeyboardUtil.hideKeyboard(getActivity());
            }
        }
    }

    @Override
    public void showWait() {
        switchItLoading.showDialog(getActivity());
    }

    @Override
    public void removeWait() {
        switchItLoading.dismisDialog();
    }

    /**
     * Shows the presenter's message in a snackbar on this fragment's root view, leaving the typed
     * values in place.
     */
    @Override
    public void onFailure(int apiId, String msg) {
        Utils.showSnackBar(getView(), msg);
    }

    /**
     * Acts only on the change-password request code, so replies to any other request are ignored.
     */
    @Override
    public <T> void onResponceSuccess(int uniqueID, Class<T> response, T data, Bundle bundle) {
        if (uniqueID == Constant.RetroRequestCode.RETRO_USER_CHANGE_PASSWORD) {
            // Saves the token from the reply under the same access-token key, replacing the stored
            // one, before the screen closes.
            SharedPrefsHelper.put("userAccessToken", ((ChnagePasswordResponce) data).getData().getToken());
            getActivity().finish();
        }
    }

    @OnClick({R.id.btnToggleOldPassword, R.id.btnToggleNewPassword, R.id.btnToggleConfirmPassword})
    public void onViewClicked(View view) {
        // Drawables and font assets below need a live activity, so taps that arrive while it is
        // gone or finishing are dropped.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnToggleOldPassword:
                // Each field is treated as visible only when its input type equals exactly the
                // visible-password value. For any other starting type, such as the layout's own,
                // the first tap shows the text.
                if (etChangePwdOld.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    // Hidden is the password variation plus the text class (0x80 + 0x1 = 0x81),
                    // while shown is the bare visible-password variation (0x90). The next tap
                    // compares against that 0x90 value.
                    etChangePwdOld.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT); // hide password
                    btnToggleOldPassword.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_password_eye_off));
                } else {
                    etChangePwdOld.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD); // show password
                    btnToggleOldPassword.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_password_eye));
                }
                // Changing the input type to a password variation makes the EditText switch to a
                // monospace typeface. The font is loaded from assets and set again after each
                // toggle so both states look the same.
                Typeface oldPasswordTypeface = Typeface.createFromAsset(getActivity().getAssets(),
                        "fonts/sfuidisplay_regular.ttf");
                etChangePwdOld.setTypeface(oldPasswordTypeface);

                break;
            case R.id.btnToggleNewPassword:
                if (etChangePwdNew.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    etChangePwdNew.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT); // hide password
                    btnToggleNewPassword.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_password_eye_off));
                } else {
                    etChangePwdNew.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD); // show password
                    btnToggleNewPassword.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_password_eye));
                }
                Typeface newPasswordTypeface = Typeface.createFromAsset(getActivity().getAssets(),
                        "fonts/sfuidisplay_regular.ttf");
                etChangePwdNew.setTypeface(newPasswordTypeface);

                break;
            case R.id.btnToggleConfirmPassword:
                if (etChangePwdNewConfirm.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    etChangePwdNewConfirm.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT); // hide password
                    btnToggleConfirmPassword.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_password_eye_off));
                } else {
                    etChangePwdNewConfirm.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD); // show password
                    btnToggleConfirmPassword.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_password_eye));
                }
                Typeface confirmPasswordTypeface = Typeface.createFromAsset(getActivity().getAssets(),
                        "fonts/sfuidisplay_regular.ttf");
                etChangePwdNewConfirm.setTypeface(confirmPasswordTypeface);

                break;
        }
    }
}
