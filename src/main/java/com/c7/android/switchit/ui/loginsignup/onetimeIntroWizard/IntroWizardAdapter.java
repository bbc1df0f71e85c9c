/*
 * Supplies the four intro-wizard pages to a ViewPager, each one a new WizardFragment. Each
 * fragment's arguments carry a page-type constant and a one-based page number. The configuration
 * model is read from shared preferences when the adapter is built, and page titles come from
 * string resources by position.
 */
package com.c7.android.switchit.ui.loginsignup.onetimeIntroWizard;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.model.ConfingData;
import com.c7.android.switchit.di.SharedPrefsHelper;
import com.c7.android.switchit.utils.Constant;

public class IntroWizardAdapter extends FragmentStatePagerAdapter {
    public static final String TAG = IntroWizardAdapter.class.getSimpleName();
    private final Context context;
    /**
     * Configuration model read from the "configurationModel" preference once, in the constructor.
     */
    ConfingData confingData;
    public IntroWizardAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        confingData = SharedPrefsHelper.getModel("configurationModel", ConfingData.class);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 to 3 fall through to the default and return this empty title.
        String title = "";
        switch (position) {
            case 0:
                title = context.getString(R.string.intro_wizard_title_step_one);
                break;
            case 1:
                title = context.getString(R.string.intro_wizard_title_step_two);
                break;
            case 2:
                title = context.getString(R.string.intro_wizard_title_step_three);
                break;
            case 3:
                title = context.getString(R.string.intro_wizard_title_step_four);
                break;
            default:
                break;
        }

        return title;
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh fragment is built on every call; the pager decides when to call and keeps the
        // instance it receives.
        WizardFragment wizardFragment = new WizardFragment();
        Bundle bundle = new Bundle();
        switch (position) {
            case 0:
                bundle.putInt(Constant.Keys.KEY_FRAGMENT_TYPE, Constant.FragmentType.FRAGMENT_5_INTRO_WIZARD_UPLOAD);
                // Only the first page gets a "title" argument, so WizardFragment sets a null title
                // on the other three.
                bundle.putString("title", context.getString(R.string.intro_wizard_title_step_one));
                break;
            case 1:
                bundle.putInt(Constant.Keys.KEY_FRAGMENT_TYPE, Constant.FragmentType.FRAGMENT_5_INTRO_WIZARD_STEP_TWO);
                break;
            case 2:
                bundle.putInt(Constant.Keys.KEY_FRAGMENT_TYPE, Constant.FragmentType.FRAGMENT_5_INTRO_WIZARD_STEP_THREE);
                break;
            case 3:
                bundle.putInt(Constant.Keys.KEY_FRAGMENT_TYPE, Constant.FragmentType.FRAGMENT_5_INTRO_WIZARD_STEP_FOUR);
                break;
        }
        // Stored one-based, so position 0 is sent as 1 and position 3 as 4.
        bundle.putInt("position", position + 1);
        wizardFragment.setArguments(bundle);
        return wizardFragment;
    }

    @Override
    public int getCount() {
        // Fixed page count; it must agree with the cases above and with the "of 4" text and
        // last-index checks in OneTimeIntroWizardFragment.
        return 4;
    }
}
