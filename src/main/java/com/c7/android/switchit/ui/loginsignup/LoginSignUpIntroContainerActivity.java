/*
 * Hosts the login and sign-up flow screens and picks the first one from the KEY_FROM int in the
 * launching intent's extras. The chosen screen is added to fragment_container_intro under a white
 * toolbar.
 */
package com.c7.android.switchit.ui.loginsignup;

import android.os.Bundle;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseAppCompatActivity;
import com.c7.android.switchit.base.BaseConstant;
import com.c7.android.switchit.ui.loginsignup.onetimeIntroWizard.OneTimeIntroWizardFragment;
import com.c7.android.switchit.utils.Constant;

public class LoginSignUpIntroContainerActivity extends BaseAppCompatActivity {

    @Override
    protected int setToolbarColor() {
        return getResources().getColor(R.color.colorWhite);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login_sign_up_intro_container;
    }

    @Override
    protected boolean showToolbar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extras nothing is loaded and the container stays empty. If KEY_FROM is absent,
        // getInt returns 0, and any value not matched below also loads nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            int i = bundle.getInt(Constant.Keys.KEY_FROM);
            switch (i){
                // Login / sign up intro screen
                case Constant.FragmentType.FRAGMENT_1_INTRO:
                    IntroLoginSignUpFragment introLoginSignUpFragment = IntroLoginSignUpFragment.getInstance();
                    // The whole incoming bundle, KEY_FROM included, is handed on as the fragment's
                    // arguments.
                    introLoginSignUpFragment.setArguments(bundle);
                    // ADD is used because the container starts empty here; the intro screen's
                    // buttons later use REPLACE to swap it out.
                    loadFragment(introLoginSignUpFragment, R.id.fragment_container_intro,BaseConstant.FRAGMENT_TRANSACTION_ADD,true);
                    break;
                // One-time intro wizard
                case 1007:
                    OneTimeIntroWizardFragment oneTimeIntroWizardFragment = OneTimeIntroWizardFragment.getInstance();
                    oneTimeIntroWizardFragment.setArguments(bundle);
                    loadFragment(oneTimeIntroWizardFragment, R.id.fragment_container_intro,BaseConstant.FRAGMENT_TRANSACTION_ADD,true);
                    break;

            }
        }
    }



}
