/*
 * Shows the monthly subscription card inside the purchase pager. Once the layout is bound,
 * bindView loads a font, fills the details container with one check-marked row per string from
 * Utils.getPlanDetails, hides the discount label and sets the price text. addPlanDetails builds
 * each row and reads the font field, so bindView must load the font before the loop runs. A tap on
 * the purchase button casts the host activity to FragmentContainerActivity and calls its
 * purchaseMonthly method.
 */
package com.c7.android.switchit.ui.dashboard.purchase;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseFragment;
import com.c7.android.switchit.ui.dashboard.FragmentContainerActivity;
import com.c7.android.switchit.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public class MonthlyPlanFragment extends BaseFragment {

    public static final String TAG = MonthlyPlanFragment.class.getSimpleName();

    @BindView(R.id.tvMonthly)
    AppCompatTextView tvMonthly;
    @BindView(R.id.tvAmount)
    AppCompatTextView tvAmount;
    @BindView(R.id.tvBilled)
    AppCompatTextView tvBilled;
    @BindView(R.id.recPlanDetails)
    LinearLayout llPlanDetails;
    @BindView(R.id.btnPurchsae)
    AppCompatButton btnPurchsae;
    @BindView(R.id.tvDiscount)
    AppCompatTextView tvDiscount;

    /**
     * Font applied to every row that addPlanDetails builds; it stays null until bindView loads it.
     */
    Typeface visbycfRegular;

    @Override
    public void activityCreated(Bundle savedInstanceState) {

    }

    @Override
    public void bindView(View view) {
        // Loaded before the loop below because addPlanDetails reads this field; the format call
        // yields the asset path "fonts/sfuidisplay_medium.ttf".
        visbycfRegular = Typeface.createFromAsset(getActivity().getAssets(), String.format(Locale.US, "fonts/%s", "sfuidisplay_medium.ttf"));
        ArrayList<String> details = Utils.getPlanDetails();

        // Rows are appended in list order, and an empty list leaves the container empty; each
        // bindView call adds rows without clearing the container first.
        for (int i = 0; i < details.size(); i++) {
            String details1 = details.get(i);
            llPlanDetails.addView(addPlanDetails(details1));
        }
        // GONE hides the discount label and also removes the space it would take in the layout.
        tvDiscount.setVisibility(View.GONE);
        tvAmount.setText("$6.99");
    }


    /**
     * Builds one horizontal, vertically centred row with a check icon followed by the text.
     * Objects.requireNonNull throws NullPointerException when the fragment has no activity, so
     * this must run while the fragment is attached.
     */
    public LinearLayout addPlanDetails(String text) {
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        AppCompatImageView imageView = new AppCompatImageView(Objects.requireNonNull(getActivity()));
        // The icon and the text share this one params instance, so a margin change here applies to
        // both children; the values are raw pixels, not dp.
        params.setMargins(10, 5, 10, 5);
        imageView.setLayoutParams(params);
        imageView.setImageResource(R.drawable.ic_check_circle);


        AppCompatTextView textView = new AppCompatTextView(Objects.requireNonNull(getActivity()));
        textView.setLayoutParams(params);
        textView.setText(text);
        textView.setTextColor(getActivity().getResources().getColor(R.color.darkGray));
        textView.setTypeface(visbycfRegular);
        // Top padding of 10 with zero bottom padding nudges the text down against the centred
        // icon.
        textView.setPadding(10, 10, 10, 0);
        textView.setTextSize(16f);
        linearLayout.addView(imageView);
        linearLayout.addView(textView);
        return linearLayout;
    }

    @OnClick(R.id.btnPurchsae)
    public void onViewClicked(View view) {
        // Only the purchase button id is handled. The cast throws ClassCastException if the host
        // activity is not a FragmentContainerActivity.
        switch (view.getId()) {
            case R.id.btnPurchsae:

                ((FragmentContainerActivity) getActivity()).purchaseMonthly();

                break;
        }
    }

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
        return R.layout.fragment_monthly;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean showToolbar() {
        return true;
    }
}
