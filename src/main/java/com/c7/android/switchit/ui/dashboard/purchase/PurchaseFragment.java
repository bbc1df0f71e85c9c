/*
 * Hosts the purchase screen, which has a two-page ViewPager with the monthly and yearly plan
 * fragments, a row of dots that tracks the selected page, and a terms line with two linked phrases
 * that open TermsPolicyDialogFragment. bindView sets these up in order: adapter, linked text, dots
 * sized from the adapter's count, then a page listener that repaints the dots. The restore button
 * opens the Google Play subscriptions page filtered by the monthly product id and this app's
 * package. The dialog callback methods are empty, and they exist so the fragment can serve as the
 * dialog's callback.
 */
package com.c7.android.switchit.ui.dashboard.purchase;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseFragment;
import com.c7.android.switchit.ui.dialogs.TermsPolicyDialogFragment;
import com.c7.android.switchit.utils.listner.OnDialogClickListener;

public class PurchaseFragment extends BaseFragment implements OnDialogClickListener {
    public static final String TAG = PurchaseFragment.class.getSimpleName();
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvSignUpTermsAndCondition)
    AppCompatTextView tvSignUpTermsAndCondition;
    @BindView(R.id.SliderDots)
    LinearLayout sliderDotspanel;
    /**
     * dotscount equals the adapter's page count, and dots holds one indicator per page, indexed by
     * pager position.
     */
    private int dotscount;
    private ImageView[] dots;
    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public String getTagText() {
        return TAG;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_purchase;
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }


    @Override
    public void activityCreated(Bundle savedInstanceState) {
        setBack(true);
        setScreenTitle(getString(R.string.purchase));
    }

    @Override
    public void bindView(View view) {
        // The child fragment manager is used because the plan pages are fragments nested inside
        // this fragment.
        PurchaseFragment.MyPagerAdapter myPagerAdapter = new PurchaseFragment.MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(myPagerAdapter);

        String strTerms = getResources().getString(R.string.purchase_condition);
        SpannableString spannableStringTerms = new SpannableString(getResources().getString(R.string.sign_up_reg_2_terms));


        // Tapping the terms phrase opens the dialog in mode 2; updateDrawState removes the default
        // link underline and paints the phrase in colorPrimary.
        ClickableSpan clickableSpanTerms = new ClickableSpan() {
            public void onClick(View view) {
                openPrivcyDialog(2);
            }

            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.colorPrimary));
            }
        };

        // Same styling as the terms span, but a tap opens the dialog in mode 1.
        ClickableSpan clickableSpanPolicy = new ClickableSpan() {
            public void onClick(View view) {
                openPrivcyDialog(1);
            }

            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.colorPrimary));
            }
        };

        // The span covers the whole phrase, and EXCLUSIVE_EXCLUSIVE keeps it from growing over
        // text later joined at either edge.
        spannableStringTerms.setSpan(clickableSpanTerms, 0, spannableStringTerms.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        String strAnd = getResources().getString(R.string.sign_up_reg_3_and);
        SpannableString spannableStringPolicy = new SpannableString(getResources().getString(R.string.sign_up_reg_4_policy));
        spannableStringPolicy.setSpan(clickableSpanPolicy, 0, spannableStringPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Resulting text reads purchase_condition, then the terms link, then the "and" string,
        // then the policy link; only the two span-bearing parts respond to taps.
        tvSignUpTermsAndCondition.setText(TextUtils.concat(strTerms, spannableStringTerms, strAnd, spannableStringPolicy));
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpans.
        tvSignUpTermsAndCondition.setMovementMethod(LinkMovementMethod.getInstance());
        dotscount = myPagerAdapter.getCount();
        // Sizing the array from getCount keeps every position reported by the page listener inside
        // its bounds.
        dots = new ImageView[dotscount];

        for (int i = 0; i < dotscount; i++) {

            dots[i] = new ImageView(getActivity());
            dots[i].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.non_active_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            params.setMargins(8, 0, 8, 0);

            sliderDotspanel.addView(dots[i], params);

        }
        // The pager opens on page 0, so the first dot starts as the active one.
        dots[0].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.active_dot_green));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                for (int i = 0; i < dotscount; i++) {
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.non_active_dot));
                }
                dots[position].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.active_dot_green));

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Mode 1 is the policy and mode 2 is the terms, matching the two spans. Mode 1 takes its
     * button label from the alert_dialog_btn_ok resource, and other modes use the literal "OK".
     * The dialog is shown with this fragment as its callback.
     */
    private void openPrivcyDialog(int mode) {
        new TermsPolicyDialogFragment.Builder()
                .setCallback(this)
                .setCancelable(true)
                .setDialogId(302)
                .setPolicyType(mode)
                .setPositiveButtonText(mode == 1 ? getString(R.string.alert_dialog_btn_ok) : "OK")
                .build().show(getFragmentManager(), TAG);

    }

    @OnClick(R.id.btnRestorePurchsae)
    public void handleClick(View view) {
        // Only the restore button id is handled; other ids fall through and do nothing.
        switch (view.getId()) {
            case R.id.btnRestorePurchsae:
                try {
                    // A VIEW intent on the Play subscriptions web address, with the sku query set
                    // to the monthly_product_id string and package set to this app's package name.
                    getActivity().startActivity(
                            new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(
                                            "https://play.google.com/store/account/subscriptions?sku="
                                                    + getActivity().getResources().getString(R.string.monthly_product_id)
                                                    + "&package="
                                                    + getActivity().getPackageName()
                                    )
                            )
                    );
                } catch (ActivityNotFoundException anfe) {
                    // If no app can handle the intent, the exception is only logged and the tap
                    // has no visible effect.
                    anfe.printStackTrace();
                }
                break;
        }
    }

    /**
     * Both dialog callbacks are empty, so button presses in the terms or policy dialog trigger no
     * action in this fragment.
     */
    @Override
    public void onPositiveClick(DialogInterface dialog, int which, Bundle arguments) {

    }

    @Override
    public void onNegativeClick(DialogInterface dialog, int which, Bundle arguments) {

    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    /**
     * Creates the page fragments by position. FragmentPagerAdapter calls getItem only when a page
     * is not already held by the fragment manager.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fragManager) {
            super(fragManager);
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                    return new MonthlyPlanFragment();
                case 1:
                    return new YearlyPlanFragment();
                // ViewPager only asks for positions below getCount, so with two pages this
                // fallback is not reached.
                default:
                    return new MonthlyPlanFragment();
            }
        }

        @Override
        public int getCount() {
            // Fixed at two pages; this value also sizes the dots array in bindView.
            return 2;
        }
    }
}
