/*
 * Shows the entry screen with two buttons that lead to login or sign-up. ButterKnife binds the
 * annotated views and sends both button clicks to onViewClicked, which swaps the screen inside
 * fragment_container_intro. The base-class hooks are left empty or return fixed values, so the
 * screen keeps no state of its own.
 */
package com.c7.android.switchit.ui.loginsignup;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseConstant;
import com.c7.android.switchit.base.BaseFragment;
import com.c7.android.switchit.ui.loginsignup.login.LoginFragment;
import com.c7.android.switchit.ui.loginsignup.signup.SignUpFragment;

public class IntroLoginSignUpFragment extends BaseFragment {

    @BindView(R.id.tvIntroLSWelCome)
    AppCompatTextView tvIntroLSWelCome;
    @BindView(R.id.ivIntroLSHeader)
    AppCompatImageView ivIntroLSHeader;
    @BindView(R.id.btnIntroLSLogin)
    AppCompatButton btnIntroLSLogin;
    @BindView(R.id.btnIntroLSSignUp)
    AppCompatButton btnIntroLSSignUp;
    @BindView(R.id.llButtons)
    LinearLayout llButtons;


    /**
     * Returns a new instance on each call and sets no arguments; the caller attaches them.
     */
    public static IntroLoginSignUpFragment getInstance(){
        return new IntroLoginSignUpFragment();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public BaseFragment getFragment() {
        return null;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_intro_login_signup;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public void bindView(View view) {

    }

    @Override
    public void activityCreated(Bundle savedInstanceState) {

    }

    @Override
    public String getTagText() {
        return null;
    }

    /**
     * Both buttons share this handler and are told apart by view id. Each click builds a fresh
     * LoginFragment or SignUpFragment and replaces whatever the container holds. Any other id
     * falls through and does nothing.
     */
    @OnClick({R.id.btnIntroLSLogin, R.id.btnIntroLSSignUp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnIntroLSLogin:
                loadFragment(new LoginFragment(),R.id.fragment_container_intro,BaseConstant.FRAGMENT_TRANSACTION_REPLACE,true);
                break;
            case R.id.btnIntroLSSignUp:
                loadFragment(new SignUpFragment(),R.id.fragment_container_intro,BaseConstant.FRAGMENT_TRANSACTION_REPLACE,true);
                break;
        }
    }
}
