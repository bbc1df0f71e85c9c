/*
 * Lets the user request a password reset by email. onClick validates the typed address and sends
 * it through a LoginPresenter, which reports back through the BaseView callbacks showWait,
 * removeWait, onFailure and onResponceSuccess. bindView must run before any of these, since it
 * creates the presenter and the loading dialog that the send button and the callbacks use. Results
 * appear only as a snackbar anchored on the email field, and a link leads back to LoginFragment.
 */
package com.c7.android.switchit.ui.loginsignup.login;

import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseConstant;
import com.c7.android.switchit.base.BaseFragment;
import com.c7.android.switchit.base.BasePresenter;
import com.c7.android.switchit.base.BaseView;
import com.c7.android.switchit.base.model.MetaData;
import com.c7.android.switchit.utils.Constant;
import com.c7.android.switchit.utils.Utils;
import com.c7.android.switchit.view.SwitchItLoading;

import java.util.Objects;

public class ForgotPasswordFragment extends BaseFragment implements BaseView {


    /**
     * Holds the class's simple name, which getTagText returns as this fragment's tag.
     */
    public static final String TAG = ForgotPasswordFragment.class.getSimpleName();
    @BindView(R.id.ivForgotPwdLock)
    AppCompatImageView ivForgotPwdLock;
    @BindView(R.id.tvForgotPwdHeader)
    AppCompatTextView tvForgotPwdHeader;
    @BindView(R.id.etForgotPwdEmailId)
    AppCompatEditText etForgotPwdEmailId;
    @BindView(R.id.btnForgotPwdSend)
    AppCompatButton btnForgotPwdSend;
    @BindView(R.id.llForgotPwdField)
    LinearLayout llForgotPwdField;
    @BindView(R.id.tvForgotPwdBackToLogin)
    AppCompatTextView tvForgotPwdBackToLogin;
    @BindView(R.id.tvForgotPwdMessage)
    AppCompatTextView tvForgotPwdMessage;
    private BasePresenter basePresenter;
    private SwitchItLoading switchItLoading;

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_forgot_password;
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
    public void bindView(View view) {
        // The presenter gets this fragment as its view, so its results come back through the
        // callbacks below.
        basePresenter = new LoginPresenter(this,getActivity());
        switchItLoading = new SwitchItLoading();
        tvForgotPwdHeader.setText(getResources().getString(R.string.forgot_pwd_1));
        tvForgotPwdMessage.setText(getResources().getString(R.string.forgot_pwd_2_header_msg));
    }

    @Override
    public void activityCreated(Bundle savedInstanceState) {

    }

    @Override
    public String getTagText() {
        return TAG;
    }

    @Override
    public void showWait() {
        switchItLoading.showDialog(getActivity());
    }

    @Override
    public void removeWait() {
        switchItLoading.dismisDialog();
    }

    @Override
    public void onFailure(int apiCode, String msg) {
        Utils.showSnackBar(etForgotPwdEmailId,msg);
    }

    @Override
    public <T> void onResponceSuccess(int apiCode, Class<T> tClass, T t, Bundle bundle) {
        // The cast holds because the only request sent from here asks for MetaData.class; any
        // other result type would throw ClassCastException. The server's meta message is shown
        // unchanged.
        MetaData metaData = (MetaData) t;
        Utils.showSnackBar(etForgotPwdEmailId,metaData.getMeta().getMessage());
    }

    @OnClick({R.id.btnForgotPwdSend, R.id.tvForgotPwdBackToLogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnForgotPwdSend:
                // requireNonNull throws if the field returns no Editable. Trimming lets an address
                // typed with surrounding spaces still match, and it is sent without them.
                String emailId = Objects.requireNonNull(etForgotPwdEmailId.getText()).toString().trim();
                // An empty or malformed address sets an inline error on the field and sends
                // nothing.
                if (Patterns.EMAIL_ADDRESS.matcher(emailId).matches()){
                    Bundle bundle = new Bundle();
                    // The presenter reads the address from the bundle under the key "email".
                    bundle.putString("email",emailId);
                    // Doing Forgot Password API Call.
                    basePresenter.doApiCall(Constant.RetroRequestCode.RETRO_FORGOT_PASSWORD_REQUEST,bundle,MetaData.class);
                }else {
                    etForgotPwdEmailId.setError(getString(R.string.enter_email_id));
                }

                break;
            case R.id.tvForgotPwdBackToLogin:
                // Replaces this screen in the container with a new LoginFragment rather than
                // popping back to an earlier one.
                loadFragment(new LoginFragment(),R.id.fragment_container_intro,BaseConstant.FRAGMENT_TRANSACTION_REPLACE,true);
                break;
        }
    }
}
