/*
 * Runs the sign-up screen: it styles the Facebook and terms texts, passes the form to
 * SignUpPresenter for validation and the sign-up request, and runs a separate Facebook route
 * through the SDK's LoginButton and a Graph request. Both routes end in onResponceSuccess. It
 * stores the returned user data in SharedPrefsHelper, then issues request 103 for ConfingData, and
 * replaces the screen with OneTimeIntroWizardFragment once that request answers. The Facebook
 * result arrives only because onActivityResult forwards to the CallbackManager that bindView
 * creates, so bindView must run before any login attempt.
 */
package com.c7.android.switchit.ui.loginsignup.signup;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.c7.android.switchit.ui.dialogs.TermsPolicyDialogFragment;
import com.c7.android.switchit.ui.loginsignup.login.LoginFragment;
import com.c7.android.switchit.ui.loginsignup.login.model.responce.LoginResponse;
import com.c7.android.switchit.ui.loginsignup.login.model.responce.User;
import com.c7.android.switchit.ui.loginsignup.onetimeIntroWizard.OneTimeIntroWizardFragment;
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
import com.hbb20.CountryCodePicker;

import java.util.Arrays;

import org.json.JSONException;

/**
 * Plays three roles. It is the BaseView that receives presenter results, the OnDialogClickListener
 * for the dialogs it opens, and the FacebookCallback registered on btnFBLogin.
 */
public class SignUpFragment extends BaseFragment implements BaseView, OnDialogClickListener, FacebookCallback<LoginResult> {
    /**
     * Used as the fragment-manager tag for both dialogs and returned by getTagText.
     */
    public final static String TAG = SignUpFragment.class.getSimpleName();
    @BindView(R.id.tvSignUpHeader)
    AppCompatTextView tvSignUpHeader;
    @BindView(R.id.etSignUpFirstName)
    AppCompatEditText etSignUpFirstName;
    @BindView(R.id.etSignUpLastName)
    AppCompatEditText etSignUpLastName;
    @BindView(R.id.etSignEmailId)
    AppCompatEditText etSignEmailId;
    @BindView(R.id.etSignEmailConfirm)
    AppCompatEditText etSignEmailConfirm;
    @BindView(R.id.etSignUpPassword)
    AppCompatEditText etSignUpPassword;
    @BindView(R.id.ccpSignUpCodePicker)
    CountryCodePicker ccpSignUpCodePicker;
    @BindView(R.id.etSignUpPhone)
    AppCompatEditText etSignUpPhone;
    @BindView(R.id.tvSignUpTermsAndCondition)
    AppCompatTextView tvSignUpTermsAndCondition;
    @BindView(R.id.btnSignUp)
    AppCompatButton btnSignUp;
    @BindView(R.id.tvFBSignUp)
    AppCompatButton tvFBSignUp;
    @BindView(R.id.tvSignUpBackToLogin)
    AppCompatTextView tvSignUpBackToLogin;
    /**
     * The SDK button that actually starts the Facebook login; taps on the styled tvFBSignUp are
     * forwarded to it.
     */
    @BindView(R.id.btnFBLoginOfficial)
    LoginButton btnFBLogin;
    @BindView(R.id.btnTogglePassword)
    AppCompatImageView btnTogglePassword;
    /**
     * Null until bindView runs. It is built with the activity as both context and activity, and
     * every API call and validation on this screen goes through it.
     */
    private SignUpPresenter signUpPresenter;
    private SwitchItLoading switchItLoading;
    /**
     * Must exist before registerCallback and before any onActivityResult, because both use it.
     */
    private CallbackManager callbackManager;

    @Override
    public void bindView(View view) {
        // Created first, since the LoginButton registration at the end of this method and
        // onActivityResult both depend on it.
        callbackManager = CallbackManager.Factory.create();
        signUpPresenter = new SignUpPresenter(this, getActivity(), getActivity());
        switchItLoading = new SwitchItLoading();
        final SpannableString fbLoginSpan = new SpannableString(getResources().getString(R.string.login_with_fb));
        final StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // size is the full length, so the styled part runs to the end of the string; setSpan
        // throws IndexOutOfBoundsException if login_with_fb is shorter than 11 characters.
        final int size = fbLoginSpan.length();
        // Enlarge and bold the text from character 11 onward
        fbLoginSpan.setSpan(new RelativeSizeSpan(1.3f), 11, size, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        fbLoginSpan.setSpan(boldSpan, 11, size, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFBSignUp.setText(fbLoginSpan);
        tvFBSignUp.setMovementMethod(LinkMovementMethod.getInstance());
        String agree = getResources().getString(R.string.sign_up_reg_1_agree);
        final SpannableString terms = new SpannableString(getResources().getString(R.string.sign_up_reg_2_terms));
        // Tapping the terms text opens the policy dialog with type 2. updateDrawState drops the
        // underline so the link shows only as colorPrimary text.
        ClickableSpan termsConditions = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openPrivcyDialog(2);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.colorPrimary));
            }
        };
        // Same styling as the terms link, but it opens the dialog with policy type 1.
        ClickableSpan privcyPolicy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openPrivcyDialog(1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.colorPrimary));
            }
        };
        // The span covers the whole terms string, so a tap anywhere on it counts.
        terms.setSpan(termsConditions, 0, terms.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        final String and = getResources().getString(R.string.sign_up_reg_3_and);
        final SpannableString privacy = new SpannableString(getResources().getString(R.string.sign_up_reg_4_policy));
        privacy.setSpan(privcyPolicy, 0, privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // TextUtils.concat keeps the spans of the SpannableString parts, so only the terms and
        // privacy pieces are clickable; agree and and stay plain text.
        tvSignUpTermsAndCondition.setText(TextUtils.concat(agree, terms, and, privacy));
        // Without LinkMovementMethod, taps never reach ClickableSpan.onClick.
        tvSignUpTermsAndCondition.setMovementMethod(LinkMovementMethod.getInstance());
        // Makes the SDK start the login from this fragment, so the result returns to this
        // fragment's onActivityResult.
        btnFBLogin.setFragment(this);
        // Email is requested because onSuccess rejects logins where it was denied and the Graph
        // callback reads it with getString.
        btnFBLogin.setReadPermissions(Arrays.asList("public_profile", "email"));
        btnFBLogin.registerCallback(callbackManager, this);
    }

    /**
     * Every bound click view lands here, and the method picks its action by view id.
     */
    @OnClick({R.id.btnSignUp, R.id.tvFBSignUp, R.id.tvSignUpBackToLogin, R.id.btnFBLoginOfficial, R.id.btnTogglePassword})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSignUp:
                // The presenter reads and validates the fields; nothing is sent if any rule fails.
                signUpPresenter.doValidate(etSignUpFirstName, etSignUpLastName, etSignEmailId, etSignUpPassword, etSignUpPhone, ccpSignUpCodePicker, etSignEmailConfirm);
                break;
            case R.id.btnTogglePassword:
                // getDrawable and getAssets need a live activity, so the toggle is skipped while
                // the activity is gone or finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // 144 = visible password variation; toggle between visible and hidden
                    if (etSignUpPassword.getInputType() == 144) {
                        // Switches back to masked text and shows the eye-off icon.
                        etSignUpPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        btnTogglePassword.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_password_eye_off));
                    } else {
                        etSignUpPassword.setInputType(144);
                        btnTogglePassword.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_password_eye));
                    }
                    // Reapplied after each switch because TextView.setInputType sets a monospace
                    // typeface for password variations, so without this the field font would
                    // change on every toggle.
                    etSignUpPassword.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/sfuidisplay_regular.ttf"));
                }
                break;
            case R.id.tvFBSignUp:
                // Lets the styled button start the same login flow as the official SDK button.
                btnFBLogin.performClick();
                break;
            case R.id.tvSignUpBackToLogin:
                // Swaps this screen for LoginFragment in fragment_container_intro.
                loadFragment(new LoginFragment(), R.id.fragment_container_intro, BaseConstant.FRAGMENT_TRANSACTION_REPLACE, true);
                break;
        }
    }

    /**
     * policyType is 2 from the terms span and 1 from the privacy span. The dialog is cancelable,
     * has a single OK button, and reports back to this fragment.
     */
    private void openPrivcyDialog(int policyType) {
        TermsPolicyDialogFragment.Builder builder = new TermsPolicyDialogFragment.Builder();
        builder.setCallback(this)
                .setCancelable(true)
                .setDialogId(Constant.DialogId.DC_TERMS_POLICY)
                .setPolicyType(policyType)
                .setPositiveButtonText("OK").build().show(getFragmentManager(), TAG);
    }

    @Override
    public String getTagText() {
        return TAG;
    }

    /**
     * Uses the SwitchItLoading created in bindView, so it must not be called before bindView.
     */
    @Override
    public void showWait() {
        switchItLoading.showDialog(getActivity());
    }

    @Override
    public void removeWait() {
        switchItLoading.dismisDialog();
    }

    /**
     * requestId is ignored, so a failure in either sign-up route or in the config request shows
     * the same way: a snackbar on the fragment's root view.
     */
    @Override
    public void onFailure(int requestId, String errorCause) {
        Utils.showSnackBar(getView(), errorCause);
    }

    @Override
    public <T> void onResponceSuccess(int requestId, Class<T> tClass, T response, Bundle bundle) {
        switch (requestId) {
            case Constant.RetroRequestCode.RETRO_SIGNUP_REQUEST:
                // The cast holds because doValidate and onSuccess both issue their sign-up
                // requests with LoginResponse.class.
                SharedPrefsHelper.put("userProfile", User.class, ((LoginResponse) response).getData().getUser());
                SharedPrefsHelper.put("isLoginFirst", ((LoginResponse) response).getData().getUser().getIsFirstLogin());
                SharedPrefsHelper.put("cardCount", ((LoginResponse) response).getData().getUser().getCardCount());
                SharedPrefsHelper.put("userAccessToken", ((LoginResponse) response).getData().getUser().getToken());
                // Request 103 is typed with ConfingData.class, which is what the next case casts
                // to.
                signUpPresenter.doApiCall(103, new Bundle(), ConfingData.class);
                break;
            case 103:
                SharedPrefsHelper.put("configurationModel", ConfingData.class, (ConfingData) response);
                // Epoch milliseconds saved as a decimal string, for example 1700000000000 becomes
                // "1700000000000".
                SharedPrefsHelper.put("configApiCallTimeStamp", System.currentTimeMillis() + "");
                // Navigation happens only after the config has been saved.
                loadFragment(new OneTimeIntroWizardFragment(), R.id.fragment_container_intro, BaseConstant.FRAGMENT_TRANSACTION_REPLACE, true);
                break;
            case Constant.RetroRequestCode.RETRO_SIGNUP_WITH_FB:
                // Writes the same four keys as the e-mail route.
                SharedPrefsHelper.put("userProfile", User.class, ((LoginResponse) response).getData().getUser());
                SharedPrefsHelper.put("isLoginFirst", ((LoginResponse) response).getData().getUser().getIsFirstLogin());
                SharedPrefsHelper.put("cardCount", ((LoginResponse) response).getData().getUser().getCardCount());
                SharedPrefsHelper.put("userAccessToken", ((LoginResponse) response).getData().getUser().getToken());
                signUpPresenter.doApiCall(103, new Bundle(), ConfingData.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the login activity result to the SDK; without this, onSuccess and onError are
        // never called.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Left empty; all setup happens in bindView.
     */
    @Override
    public void activityCreated(Bundle savedInstanceState) {

    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_sign_up;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    /**
     * Serves FacebookCallback's onCancel; a cancelled login leaves the form as it is.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onPositiveClick(DialogInterface dialogInterface, int i, Bundle bundle) {

    }

    @Override
    public void onNegativeClick(DialogInterface dialogInterface, int i, Bundle bundle) {

    }

    /**
     * Called by the SDK through callbackManager after a completed Facebook login.
     */
    @Override
    public void onSuccess(LoginResult loginResult) {
        // When the user unticked email, no Graph request is made; an alert with Retry and No
        // buttons is shown instead.
        if (loginResult.getRecentlyDeniedPermissions().contains("email")) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder();
            builder.setMessage(getString(R.string.alert_dialog_msg_fb_sign_up_fail))
                    .setTitle(getString(R.string.alert_dialog_title_fb))
                    .setCallback(this)
                    .setNegativeButtonText(getString(R.string.alert_dialog_btn_no))
                    .setPositiveButtonText(getString(R.string.alert_dialog_btn_retry))
                    .setDialogId(Constant.DialogId.DC_FB_FAIL);
            // Tagged with DC_FB_FAIL, so the dialog callbacks can tell it apart from the policy
            // dialog.
            builder.build().show(getFragmentManager(), TAG);
        } else {
            // The lambda runs only when executeAsync completes, after onSuccess has already
            // returned.
            GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                    (object, response) -> {
                        // object is null when the Graph request fails; the user sees a toast and
                        // no sign-up request is sent.
                        if (object == null) {
                            Toast.makeText(FacebookSdk.getApplicationContext(), "graph request error", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        try {
                            Bundle bundle = new Bundle();
                            bundle.putString("file_path", "");
                            // optString does not throw for an absent name, whereas getString for
                            // email throws JSONException, which the catch below reports.
                            bundle.putString("first_name", object.optString("first_name"));
                            bundle.putString("last_name", object.optString("last_name"));
                            bundle.putString("email", object.getString("email"));
                            // Identifies the account to the server by the Facebook user id and
                            // access token from the login result.
                            bundle.putString("provider_id", loginResult.getAccessToken().getUserId());
                            bundle.putString("provider_token", loginResult.getAccessToken().getToken());
                            bundle.putString("device_type", Build.BRAND);
                            bundle.putString("device_name", Build.MODEL);
                            bundle.putString("os", "android");
                            // The response comes back in onResponceSuccess under
                            // RETRO_SIGNUP_WITH_FB.
                            signUpPresenter.doApiCall(Constant.RetroRequestCode.RETRO_SIGNUP_WITH_FB, bundle, LoginResponse.class);
                        } catch (JSONException e) {
                            Toast.makeText(FacebookSdk.getApplicationContext(), "graph request error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
            Bundle parameters = new Bundle();
            // Lists the profile fields the Graph callback reads.
            parameters.putString("fields", "id,name,first_name, last_name, email");
            request.setParameters(parameters);
            request.executeAsync();
        }
    }

    @Override
    public void onError(FacebookException error) {
        // Reports the error, then logs out of any existing SDK session so a stale token is not
        // kept.
        Toast.makeText(FacebookSdk.getApplicationContext(), "facebook login error : " + error.getMessage(), Toast.LENGTH_SHORT).show();
        if (AccessToken.getCurrentAccessToken() != null)
            LoginManager.getInstance().logOut();
    }
}
