/*
 * Shows the yearly subscription card using the same fragment_monthly layout as the monthly page.
 * For that reason, bindView overwrites the title and billing labels, shows the discount label with
 * its text and sets the yearly price. Detail rows come from Utils.getPlanDetails through
 * addPlanDetails, which reads the font field, so bindView loads the font before building rows. A
 * tap on the purchase button casts the host activity to FragmentContainerActivity and calls its
 * purchaseYearly method.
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

public class YearlyPlanFragment extends BaseFragment {

    public static final String TAG = YearlyPlanFragment.class.getSimpleName();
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
     * Font applied to every detail row; it stays null until bindView loads it.
     */
    Typeface visbycfRegular;

    @Override
    public void activityCreated(Bundle savedInstanceState) {

    }

    @Override
    public void bindView(View view) {
        // The layout is shared with the monthly card, so its labels are replaced here with the
        // yearly wording.
        tvMonthly.setText("Yearly Plan");
        tvBilled.setText("Billed Yearly");
        // Must precede the row loop because addPlanDetails applies this font; the path resolves to
        // "fonts/sfuidisplay_medium.ttf".
        visbycfRegular = Typeface.createFromAsset(getActivity().getAssets(), String.format(Locale.US, "fonts/%s", "sfuidisplay_medium.ttf"));
        ArrayList<String> details = Utils.getPlanDetails();

        // One row per detail string, in list order; rows are appended without clearing the
        // container first.
        for (int i = 0; i < details.size(); i++) {
            String details1 = details.get(i);
            llPlanDetails.addView(addPlanDetails(details1));
        }
        // Set visible explicitly so the label shows regardless of its visibility in the shared
        // layout.
        tvDiscount.setVisibility(View.VISIBLE);
        tvDiscount.setText("Save 12%");
        tvAmount.setText("$74.99");
    }

    /**
     * Builds a horizontal, vertically centred row with a check icon and the text. The icon and
     * text share one LayoutParams with pixel margins of 10 and 5, so changing it affects both.
     * requireNonNull throws if the fragment is detached.
     */
    public LinearLayout addPlanDetails(String text) {
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        AppCompatImageView imageView = new AppCompatImageView(Objects.requireNonNull(getActivity()));
        params.setMargins(10, 5, 10, 5);
        imageView.setLayoutParams(params);
        imageView.setImageResource(R.drawable.ic_check_circle);


        AppCompatTextView textView = new AppCompatTextView(Objects.requireNonNull(getActivity()));
        textView.setLayoutParams(params);
        textView.setText(text);
        textView.setTextColor(getActivity().getResources().getColor(R.color.darkGray));
        textView.setTypeface(visbycfRegular);
        textView.setPadding(10, 10, 10, 0);
        textView.setTextSize(16f);
        linearLayout.addView(imageView);
        linearLayout.addView(textView);
        return linearLayout;
    }

    @OnClick(R.id.btnPurchsae)
    public void onViewClicked() {
        ((FragmentContainerActivity) getActivity()).purchaseYearly();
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
        // Reuses the monthly layout, which is why both classes bind the same view ids.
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
