/*
 * Presenter for the launch screen. It adds a sign-out step to BasePresenter's request handling and
 * keeps its own context for clearing preferences and starting the next screen.
 */
package com.c7.android.switchit.ui.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.c7.android.switchit.base.BasePresenter;
import com.c7.android.switchit.base.BaseView;
import com.c7.android.switchit.di.SharedPrefsHelper;
import com.c7.android.switchit.ui.loginsignup.LoginSignUpIntroContainerActivity;
import com.c7.android.switchit.utils.Constant;
import com.c7.android.switchit.utils.UserProfile;

import java.util.HashMap;
import java.util.Map;

public class LaunchPresnter extends BasePresenter {


  private Context mContext;

  public LaunchPresnter(BaseView baseView, Context mContext) {
    super(baseView, mContext);

    this.mContext = mContext;

  }


  public void clearData() {
    Map<String, Object> attributes = new HashMap<String, Object>();
    attributes.put("CustomerId", UserProfile.getUserProfile().getUuid());
    attributes.put("EmailAddress", UserProfile.getUserProfile().getEmail());
    // Wipes every stored preference through SharedPrefsHelper, and only then opens the login and
    // sign-up intro at its first fragment.
    SharedPrefsHelper.clearPref(mContext);


    Bundle bundle = new Bundle();
    bundle.putInt(Constant.Keys.KEY_FROM, Constant.FragmentType.FRAGMENT_1_INTRO);
    Intent mIntent = new Intent(mContext, LoginSignUpIntroContainerActivity.class);
    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an Activity, such
    // as an application context.
    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    mIntent.putExtras(bundle);
    mContext.startActivity(mIntent);
  }

}
