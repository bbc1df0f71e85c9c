/*
 * Drives the login screen: email and password sign-in, Facebook sign-in, links to sign-up and
 * password reset, and a show/hide toggle for the password. bindView creates the Facebook callback
 * manager, the presenter and the loading dialog, styles the Facebook label and registers this
 * fragment as the official LoginButton's callback. A successful email login or Facebook sign-up
 * response is written to SharedPrefsHelper and kept in loginResponse, and then a configuration
 * request with code 103 is sent. Only when that response arrives does continueToLoginFlow choose
 * between the intro wizard and LaunchActivity. Facebook results reach the callback methods only
 * because onActivityResult forwards them to callbackManager.
 */
package com.c7.android.switchit.ui.loginsignup.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseConstant;
import com.c7.android.switchit.base.BaseFragment;
import com.c7.android.switchit.base.BaseView;
import com.c7.android.switchit.base.model.ConfingData;
import com.c7.android.switchit.di.SharedPrefsHelper;
import com.c7.android.switchit.ui.dashboard.LaunchActivity;
import com.c7.android.switchit.ui.loginsignup.login.model.responce.LoginResponse;
import com.c7.android.switchit.ui.loginsignup.login.model.responce.User;
import com.c7.android.switchit.ui.loginsignup.onetimeIntroWizard.OneTimeIntroWizardFragment;
import com.c7.android.switchit.ui.loginsignup.signup.SignUpFragment;
import com.c7.android.switchit.utils.Constant;
import com.c7.android.switchit.utils.Utils;
import com.c7.android.switchit.utils.listner.OnDialogClickListener;
import com.c7.android.switchit.view.AlertDialogFragment;
import com.c7.android.switchit.view.SwitchItLoading;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

import java.util.Arrays;

import org.json.JSONException;

/**
 * Serves as the view for LoginPresenter, as the Facebook login callback and as the listener for
 * the alert dialog shown when the email permission is declined.
 */
public class LoginFragment extends BaseFragment
        implements BaseView, FacebookCallback<LoginResult>, OnDialogClickListener {

    /**
     * Returned by getTagText and also used as the tag when the alert dialog is shown.
     */
    public static final String TAG = LoginFragment.class.getSimpleName();
    /*Bind UI*/
    @BindView(R.id.tvLoginWelCome)
    AppCompatTextView tvLoginWelCome;
    @BindView(R.id.etLoginEmailId)
    AppCompatEditText etLoginEmailId;
    @BindView(R.id.etLoginPassword)
    AppCompatEditText etLoginPassword;
    @BindView(R.id.llLoginField)
    LinearLayout llLoginField;
    @BindView(R.id.tvLoginForgotPwd)
    AppCompatTextView tvLoginForgotPwd;
    @BindView(R.id.tvLoginNewAccount)
    AppCompatTextView tvLoginNewAccount;
    @BindView(R.id.btnLogin)
    AppCompatButton btnLogin;
    @BindView(R.id.tvFBLogin)
    AppCompatTextView tvFBLogin;
    /**
     * Facebook's own login button, which runs the actual Facebook flow; clicks on tvFBLogin are
     * forwarded to it.
     */
    @BindView(R.id.btnFBLoginOfficial)
    LoginButton btnFBLogin;
    @BindView(R.id.btnTogglePassword)
    AppCompatImageView btnTogglePassword;

    private SwitchItLoading switchItLoading;
    private LoginPresenter loginPresenter;
    /**
     * Created in bindView before registerCallback uses it; onActivityResult expects it to be
     * non-null.
     */
    private CallbackManager callbackManager;
    /**
     * Set on a login or Facebook sign-up success and read when the config response (code 103)
     * arrives, so it must be assigned before that request is sent.
     */
    LoginResponse loginResponse;

    @Override
    public void bindView(View view) {
        // Initialize Facebook login callback
        callbackManager = CallbackManager.Factory.create();
        // The presenter is given this fragment as its view, together with the host activity.
        loginPresenter = new LoginPresenter(this, getActivity());
        /*Initialize SwitchItLoading*/
        switchItLoading = new SwitchItLoading();

        /*Enlarge and bold the text after the first 11 characters*/
        SpannableString spannableStr = new SpannableString(getResources().getString(R.string.login_with_fb));
        StyleSpan bold_italic = new StyleSpan(Typeface.BOLD);
        // Both spans run from index 11 to the end: a 20-character label gets its last 9 characters
        // at 1.3x size and in bold. A label shorter than 11 characters would make setSpan throw,
        // because the start would pass the end.
        spannableStr.setSpan(new RelativeSizeSpan(1.3f), 11, spannableStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(bold_italic, 11, spannableStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFBLogin.setText(spannableStr);
        // Lets any clickable spans in the label respond to taps.
        tvFBLogin.setMovementMethod(LinkMovementMethod.getInstance());
        // Makes the button start the Facebook flow from this fragment, so the result comes back
        // through this fragment's onActivityResult.
        btnFBLogin.setFragment(this);
        // Asks for email as well as the public profile; onSuccess checks whether email was
        // declined.
        btnFBLogin.setReadPermissions(Arrays.asList("public_profile", "email"));
        btnFBLogin.registerCallback(callbackManager, this);
    }

    @OnClick({R.id.btnLogin, R.id.tvLoginNewAccount, R.id.tvLoginForgotPwd, R.id.btnFBLoginOfficial, R.id.btnTogglePassword, R.id.tvFBLogin})
    protected void onClick(View clickedView) {
        switch (clickedView.getId()) {
            case R.id.tvLoginNewAccount:
                // The sign-up and forgot-password screens replace this one inside
                // fragment_container_intro.
                loadFragment(new SignUpFragment(), R.id.fragment_container_intro, BaseConstant.FRAGMENT_TRANSACTION_REPLACE, true);
                break;
            case R.id.tvLoginForgotPwd:
                loadFragment(new ForgotPasswordFragment(), R.id.fragment_container_intro, BaseConstant.FRAGMENT_TRANSACTION_REPLACE, true);
                break;
            case R.id.btnLogin:
                // Validation and sending the login request are left to the presenter, which is
                // handed the two input fields.
                loginPresenter.doValidate(etLoginEmailId, etLoginPassword);
                break;
            case R.id.tvFBLogin:
                // Forward to the official Facebook login button
                btnFBLogin.performClick();
                break;
            case R.id.btnTogglePassword:

                // The guard keeps the drawable and asset lookups from running when there is no
                // activity or the activity is finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // Input type 144 is treated as the visible state. From 144 the field switches
                    // to a masked text password with the eye-off icon; from any other value it
                    // switches to 144 with the eye icon.
                    if (etLoginPassword.getInputType() == 144) {
                        etLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        btnTogglePassword.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_password_eye_off));
                    } else {
                        etLoginPassword.setInputType(144);
                        btnTogglePassword.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_password_eye));
                    }
                    // Setting a password input type changes the field's typeface, so the asset
                    // font is applied again after every toggle.
                    etLoginPassword.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/sfuidisplay_regular.ttf"));
                }
                break;
        }
    }

    @Override
    public void activityCreated(Bundle savedInstanceState) {

    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public BaseFragment getFragment() {
        return LoginFragment.this;
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public void showWait() {
        // The loading dialog is attached to the host activity.
        switchItLoading.showDialog(getActivity());
    }

    @Override
    public void removeWait() {
        switchItLoading.dismisDialog();
    }

    @Override
    public void onFailure(int requestCode, String jsonMsg) {
        // Every failure is shown as a snackbar with the message text; the request code is not
        // used.
        Utils.showSnackBar(getView(), jsonMsg);
    }

    @Override
    public <T> void onResponceSuccess(int requestCode, Class<T> tClass, T response, Bundle extraData) {
        // Both login paths store the same user data and then chain the config request. The config
        // case (103) finishes the flow using the loginResponse saved by whichever login case ran
        // before it.
        switch (requestCode) {
            case Constant.RetroRequestCode.RETRO_SIGNUP_WITH_FB:
                loginResponse = (LoginResponse) response;
                // Stores the user object, first-login flag, card count and access token.
                // continueToLoginFlow reads the flag and count from loginResponse, not from these
                // prefs.
                SharedPrefsHelper.put("userProfile", User.class, loginResponse.getData().getUser());
                SharedPrefsHelper.put("isLoginFirst", loginResponse.getData().getUser().getIsFirstLogin());
                SharedPrefsHelper.put("cardCount",loginResponse.getData().getUser().getCardCount());
                SharedPrefsHelper.put("userAccessToken", loginResponse.getData().getUser().getToken());

                // Fetch configuration data
                loginPresenter.doApiCall(103, new Bundle(), ConfingData.class);
                break;
            // Config response
            case 103:
                SharedPrefsHelper.put("configurationModel", ConfingData.class, (ConfingData) response);
                // The time is stored as a decimal string of System.currentTimeMillis().
                SharedPrefsHelper.put("configApiCallTimeStamp", "" + System.currentTimeMillis());
                // Uses the field, because this response carries only ConfingData.
                continueToLoginFlow(loginResponse);
                break;
            case Constant.RetroRequestCode.RETRO_LOGIN_REQUEST:

                // Same storage and config chaining as the Facebook sign-up case above.
                loginResponse = (LoginResponse) response;
                SharedPrefsHelper.put("userProfile", User.class, loginResponse.getData().getUser());
                SharedPrefsHelper.put("isLoginFirst", loginResponse.getData().getUser().getIsFirstLogin());
                SharedPrefsHelper.put("cardCount",loginResponse.getData().getUser().getCardCount());
                SharedPrefsHelper.put("userAccessToken", loginResponse.getData().getUser().getToken());

                // Fetch configuration data
                loginPresenter.doApiCall(103, new Bundle(), ConfingData.class);

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This forwarding is what delivers Facebook's result to onSuccess, onCancel or onError;
        // without it the registered callback would not fire.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void continueToLoginFlow(LoginResponse loginResponse) {
        // The intro wizard opens only when the first-login flag equals 1 and the card count is
        // zero or less. For example, flag 1 with 2 cards, or flag 0 with 0 cards, both go to
        // LaunchActivity.
        if (loginResponse.getData().getUser().getIsFirstLogin() == 1 &&
                loginResponse.getData().getUser().getCardCount() <= 0) {
            loadFragment(new OneTimeIntroWizardFragment(),
                    R.id.fragment_container_intro, BaseConstant.FRAGMENT_TRANSACTION_REPLACE, true);
        } else {
            startActivity(new Intent(getActivity(), LaunchActivity.class));
            // Finishing removes the login activity from the stack, so Back from LaunchActivity
            // does not return here.
            getActivity().finish();
        }
    }

    @Override
    public String getTagText() {
        return TAG;
    }

    /*Facebook Call Back*/
    @Override
    public void onSuccess(LoginResult loginResult) {
        // When email was declined, a dialog with retry and no buttons is shown and no sign-up
        // request is sent.
        if (loginResult.getRecentlyDeniedPermissions().contains("email")) {
            AlertDialogFragment.Builder mBuilder = new AlertDialogFragment.Builder();
            mBuilder.setMessage(getString(R.string.alert_dialog_msg_fb_sign_up_fail))
                    .setTitle(getString(R.string.alert_dialog_title_fb))
                    .setCallback(this)
                    .setNegativeButtonText(getString(R.string.alert_dialog_btn_no))
                    .setPositiveButtonText(getString(R.string.alert_dialog_btn_retry))
                    .setDialogId(Constant.DialogId.DC_FB_FAIL);
            AlertDialogFragment mFragment = mBuilder.build();
            mFragment.show(getFragmentManager(), TAG);
        }
        else {// Facebook Email address
            // Fetches the Facebook profile asynchronously; the lambda runs when the Graph response
            // arrives.
            GraphRequest request = GraphRequest.newMeRequest(
                    loginResult.getAccessToken(),
                    (object, response) -> {
                        // A null object means the Graph request failed; the error is shown and no
                        // sign-up request is made.
                        if (object == null) {
                            Toast.makeText(FacebookSdk.getApplicationContext(), "graph request error : " + response.getError(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        try {
                            Bundle bundle = new Bundle();
                            bundle.putString("file_path", "");
                            bundle.putString("first_name", object.optString("first_name"));
                            bundle.putString("last_name", object.optString("last_name"));
                            // Email is read with getString, so a missing email throws
                            // JSONException and ends in the catch. The names use optString and
                            // fall back to its default instead.
                            bundle.putString("email", object.getString("email"));
                            // The provider id and token come from the Facebook access token, and
                            // the device fields come from Build.
                            bundle.putString("provider_id", loginResult.getAccessToken().getUserId());
                            bundle.putString("provider_token", loginResult.getAccessToken().getToken());
                            bundle.putString("device_type", Build.BRAND);
                            bundle.putString("device_name", Build.MODEL);
                            bundle.putString("os", "android");
                            loginPresenter.doApiCall(Constant.RetroRequestCode.RETRO_SIGNUP_WITH_FB, bundle, LoginResponse.class);
                        } catch (JSONException e) {
                            Toast.makeText(FacebookSdk.getApplicationContext(), "graph request error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
            Bundle parameters = new Bundle();
            // This field list decides which keys the returned object holds; email must be listed
            // for getString("email") to succeed.
            parameters.putString("fields", "id,name,first_name, last_name, email");
            request.setParameters(parameters);
            request.executeAsync();
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException error) {
        // Logs out any current Facebook session, so no Facebook token stays active after a failed
        // login.
        Toast.makeText(FacebookSdk.getApplicationContext(), "facebook login error : " + error.getMessage(), Toast.LENGTH_SHORT).show();
        if (AccessToken.getCurrentAccessToken() != null)
            LoginManager.getInstance().logOut();
    }

    @Override
    public void onPositiveClick(DialogInterface dialogInterface, int dialogId, Bundle args) {

    }

    @Override
    public void onNegativeClick(DialogInterface dialogInterface, int dialogId, Bundle args) {

    }
}
