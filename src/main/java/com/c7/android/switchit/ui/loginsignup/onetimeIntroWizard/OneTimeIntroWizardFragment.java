/*
 * Hosts the intro wizard: it fills a ViewPager from IntroWizardAdapter, draws one indicator dot
 * per page and shows an "n of 4" counter with a skip or finish label. Page changes reach two
 * listeners. The fragment itself updates the counter, label and progress bar, and an inner
 * listener updates the dots and sends a one-time login-status request. The next-step label
 * advances one page, or opens LaunchActivity on the last page. When a login-status request
 * succeeds, the returned user is saved to shared preferences and the add-first-card flow starts.
 */
package com.c7.android.switchit.ui.loginsignup.onetimeIntroWizard;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseFragment;
import com.c7.android.switchit.base.BasePresenter;
import com.c7.android.switchit.base.BaseView;
import com.c7.android.switchit.di.SharedPrefsHelper;
import com.c7.android.switchit.ui.dashboard.LaunchActivity;
import com.c7.android.switchit.ui.loginsignup.login.model.responce.LoginResponse;
import com.c7.android.switchit.ui.loginsignup.login.model.responce.User;
import com.c7.android.switchit.utils.Constant;
import com.c7.android.switchit.utils.UserProfile;
import com.c7.android.switchit.view.SwitchItLoading;

import java.util.Locale;
import java.util.Objects;

public class OneTimeIntroWizardFragment extends BaseFragment implements ViewPager.OnPageChangeListener, BaseView {

    public static final String TAG = OneTimeIntroWizardFragment.class.getSimpleName();
    @BindView(R.id.tvWizardStep)
    AppCompatTextView tvWizardStep;
    @BindView(R.id.tvNextStep)
    AppCompatTextView tvNextStep;
    @BindView(R.id.pbIntroProgress)
    ProgressBar pbIntroProgress;
    @BindView(R.id.vpIntroWizard)
    ViewPager vpIntroWizard;
    @BindView(R.id.SliderDots)
    LinearLayout SliderDots;
    //Flag for checker position is first time or not
    private boolean isFirstTime = true;
    /**
     * Set once the inner scroll listener has sent the login-status request, so scrolling on the
     * last page sends it from that path only once.
     */
    private boolean loginStatusRequested = false;
    private BasePresenter basePresenter;
    private SwitchItLoading switchItLoading;
    /**
     * Last page index reported to onPageSelected.
     */
    private int position;
    private int dotscount;
    private ImageView[] dots;

    /**
     * Builds the wizard fragment with the fixed KEY_FROM value 1007 in its arguments.
     */
    public static OneTimeIntroWizardFragment getInstance() {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.Keys.KEY_FROM, 1007);
        OneTimeIntroWizardFragment fragment = new OneTimeIntroWizardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public void bindView(View view) {
        hideDrawer();
        basePresenter = new BasePresenter(this, getActivity());
        switchItLoading = new SwitchItLoading();

        IntroWizardAdapter introWizardAdapter = new IntroWizardAdapter(getChildFragmentManager(), getActivity());
        vpIntroWizard.setAdapter(introWizardAdapter);
        // One density-independent pixel converted to pixels, e.g. 1dp becomes 3 pixels at density
        // 3.0.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        vpIntroWizard.setPageMargin(pageMargin);
        // Keeping all four pages alive means each WizardFragment is built once and keeps its
        // state, such as an uploaded picture, while the user swipes.
        vpIntroWizard.setOffscreenPageLimit(introWizardAdapter.getCount());
        // Registers this fragment for counter and label updates; the inner listener added below
        // runs alongside it.
        vpIntroWizard.addOnPageChangeListener(this);
        Toolbar toolbar = baseAppCompatActivity.getToolbar();
        changeToolbarColor(getResources().getColor(R.color.colorPrimary));
        ((ImageView) toolbar.findViewById(R.id.ivToolBarLogo)).setImageResource(R.drawable.toolbar_logo_white);

        //Page indicator dots, one per page
        dotscount = introWizardAdapter.getCount();
        dots = new ImageView[dotscount];

        // Every dot starts inactive; the 8 left and right margins are raw pixels, not dp.
        for (int i = 0; i < dotscount; i++) {
            dots[i] = new ImageView(getActivity());
            dots[i].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.non_active_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 0, 8, 0);
            SliderDots.addView(dots[i], params);
        }

        // ViewPager does not report the page shown at first through onPageSelected, so the first
        // dot is marked active here by hand.
        dots[0].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.active_dot));

        vpIntroWizard.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Matches the last-page label set by onPageSelected. Only the first scroll callback
                // that fires while the label reads "home" issues the call.
                if (!loginStatusRequested && tvNextStep.getText().toString().trim().equalsIgnoreCase("home")) {
                    loginStatusRequested = true;
                    doChangeUserLoginStatus();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Resets every dot, then highlights the selected one, so exactly one dot is
                // active; position must be below dotscount.
                for (int i = 0; i < dotscount; i++) {
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.non_active_dot));
                }
                dots[position].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.active_dot));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.tvNextStep)
    public void onClick() {
        // Index 3 is the last of the four pages.
        if (vpIntroWizard.getCurrentItem() == 3) {
            // While the progress bar shows (last page reached with no cards), taps here do nothing
            // and the login-status response drives the exit instead.
            if (pbIntroProgress.getVisibility() != View.VISIBLE) {
                // With no cards the user is sent to add a first card; otherwise LaunchActivity
                // opens and this activity finishes.
                if (UserProfile.getUserProfile().getCardCount() <= 0) {
                    addFirstCard();
                } else {
                    startActivity(new Intent(getActivity(), LaunchActivity.class));
                    if (isAdded())
                        Objects.requireNonNull(getActivity()).finish();
                }
            }
        } else {
            // Moves one page forward, which also fires onPageSelected on both listeners.
            vpIntroWizard.setCurrentItem(vpIntroWizard.getCurrentItem() + 1);
        }
    }

    /**
     * Opens LaunchActivity in a new task with "first_card" set, then finishes this activity and
     * those below it in the task that share its affinity, so back does not return to the wizard.
     */
    private void addFirstCard() {
        Intent intent = new Intent(getActivity(), LaunchActivity.class);
        intent.putExtra("first_card", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        Objects.requireNonNull(getActivity()).finishAffinity();
    }

    @Override
    public void activityCreated(Bundle bundle) {

    }

    @Override
    public BaseFragment getFragment() {
        return null;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_app_one_time_wizard;
    }

    @Override
    public String getTagText() {
        return TAG;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        String title;
        this.position = position;
        // Example: card count 0 on reaching index 3 makes the progress bar visible and the label
        // "Home", which the inner scroll listener matches to send the login-status request.
        if (isFirstTime && UserProfile.getUserProfile().getCardCount() <= 0 && position == 3) {
            pbIntroProgress.setVisibility(View.VISIBLE);
            title = "Home";
        } else {
            pbIntroProgress.setVisibility(View.GONE);

            // Outside that case the label depends only on card count: the create-first-profile
            // text with no cards, the home text otherwise.
            title = UserProfile.getUserProfile().getCardCount() <= 0 ? getString(R.string.create_first_profile) : getString(R.string.home);
        }

        // Position 2 shows "3 of 4".
        tvWizardStep.setText(String.format(Locale.getDefault(), "%d of 4", position + 1));
        // Every page but the last shows the skip text.
        tvNextStep.setText(position != 3 ? getString(R.string.skip) : title);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * The binding calls this right after onClick() for the same tap, so every tap on the next-step
     * label also sends a login-status request.
     */
    @OnClick(R.id.tvNextStep)
    public void onClick(View v) {
        if (v.getId() == R.id.tvNextStep) {
            doChangeUserLoginStatus();
        }
    }

    @Override
    public void onFailure(int from, String message) {

    }

    @Override
    public <T> void onResponceSuccess(int from, Class<T> cls, T object, Bundle bundle) {
        // Cast without checking from; the only request this class makes is the login-status
        // update, which expects a LoginResponse.
        LoginResponse loginResponse = (LoginResponse) object;
        // Saved before the isAdded check, so profile, first-login flag and card count are stored
        // even if the fragment has already left its activity.
        SharedPrefsHelper.put("userProfile", User.class, loginResponse.getData().getUser());
        SharedPrefsHelper.put("isLoginFirst", loginResponse.getData().getUser().getIsFirstLogin());
        SharedPrefsHelper.put("cardCount", loginResponse.getData().getUser().getCardCount());
        if (!isAdded())
            return;
        addFirstCard();
    }

    @Override
    public void showWait() {
        switchItLoading.showWhiteColor(getActivity());
    }

    @Override
    public void removeWait() {
        switchItLoading.dismisDialog();
    }

    /**
     * Sends the login-status update with an empty bundle; the outcome returns through
     * onResponceSuccess or onFailure.
     */
    public void doChangeUserLoginStatus() {
        basePresenter.doApiCall(Constant.RetroRequestCode.RETRO_UPDATE_USER_LOGIN_STATUS_REQUEST, new Bundle(), LoginResponse.class);
    }


}
