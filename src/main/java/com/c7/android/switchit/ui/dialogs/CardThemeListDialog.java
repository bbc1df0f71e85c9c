/*
 * Shows the configured themes in a grid with a placeholder entry in front and reports the user's
 * choice to an OnDialogClickListener. onViewCreated reads the theme list from the stored app
 * configuration, sizes the grid's columns and height from the list length, and hands the list to
 * ProfileThemeListRVAdapter with this fragment as the item-click listener. onItemClick maps the
 * position back into the same list. A real theme is returned as a Parcelable under "them_object",
 * while a placeholder either triggers the negative callback for purchased users or opens the
 * purchase screen.
 */
package com.c7.android.switchit.ui.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseDialogFragment;
import com.c7.android.switchit.base.model.Theme;
import com.c7.android.switchit.ui.dashboard.FragmentContainerActivity;
import com.c7.android.switchit.ui.dialogs.dialogView.ProfileThemeListRVAdapter;
import com.c7.android.switchit.ui.dialogs.dialogView.ProfileThemeListViewHolder;
import com.c7.android.switchit.utils.Constant;
import com.c7.android.switchit.utils.UserProfile;
import com.c7.android.switchit.utils.listner.OnDialogClickListener;
import com.c7.android.switchit.utils.listner.OnRVItemClickListener;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import java.util.List;

public class CardThemeListDialog extends BaseDialogFragment implements OnRVItemClickListener {
    @BindView(R.id.tvDialogProfileListHeader)
    AppCompatTextView tvDialogProfileListHeader;
    @BindView(R.id.rvProfileList)
    RecyclerView rvProfileList;
    @BindView(R.id.pbProfileList)
    ProgressBar pbProfileList;
    public static final String TAG = CardThemeListDialog.class.getSimpleName();
    /**
     * Passed to the adapter; set through setCurrentTheme and 0 if never set.
     */
    private int selectedTheme;
    /**
     * The same list the adapter shows, so positions from onItemClick index straight into it.
     */
    private List<Theme> themesList;
    ProfileThemeListRVAdapter rvAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_profile_theme_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Placeholder entry (id -1) shown first in the list
        Theme theme = new Theme();
        theme.setId(-1);

        themesList = UserProfile.getAppConfigurationModel().getData().getThemes();
        // Inserted at index 0, so the real themes sit at positions 1 onward.
        themesList.add(0, theme);
        tvDialogProfileListHeader.setText(titleText);
        int spanCount;
        // One or two items give that many columns, anything more gives 3; the placeholder plus one
        // theme gives 2. The placeholder makes the size at least 1.
        if (themesList.size() < 3 && themesList.size() > 0) {
            spanCount = themesList.size();
        } else {
            spanCount = 3;
        }
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        rvProfileList.setLayoutManager(layoutManager);
        // Uses the same spanCount, so the spacing lines up with the grid's columns.
        int spacing = (int) this.getResources().getDimension(R.dimen._1sdp);
        rvProfileList.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, true));
        ViewGroup.LayoutParams params = rvProfileList.getLayoutParams();
        // A single item keeps the height from the layout, up to 8 items wrap content, and 9 or
        // more fix the height at six times the header's layout height (a 40px header gives 240px).
        switch (themesList.size()) {
            case 1:
                break;
            default:
                if (themesList.size() < 9) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    rvProfileList.setLayoutParams(params);
                } else {
                    params.height = (int) (tvDialogProfileListHeader.getLayoutParams().height * 6.0);
                    rvProfileList.setLayoutParams(params);
                }
                break;
        }
        rvAdapter = new ProfileThemeListRVAdapter(ProfileThemeListViewHolder.class, R.layout.item_profle_theme_list, this, rvProfileList, selectedTheme, getActivity());
        rvProfileList.setAdapter(rvAdapter);
        rvAdapter.setItems((themesList));
    }


    @Override
    public void onItemClick(View view, int position) {
        Theme theme = themesList.get(position);
        // Ids -1 and -2 are placeholder entries rather than real themes
        if (theme.getId() == -1 || theme.getId() == -2) {
            // Purchased users get onNegativeClick with an empty bundle after dismiss. Others are
            // sent to the purchase screen while this dialog stays open.
            if (UserProfile.isUserPurchased()) {
                if (alertListener != null) {
                    dialog.dismiss();
                    alertListener.onNegativeClick(dialog, requestCode, new Bundle());
                }
            } else {
                openPurchase();
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("them_object", theme);
            if (alertListener != null) {
                alertListener.onPositiveClick(dialog, requestCode, bundle);
            }
            // Dismissed even when no listener is set, unlike the placeholder path.
            dialog.dismiss();
        }

    }

    /**
     * Starts FragmentContainerActivity with KEY_FROM set to the purchase fragment type, then
     * applies the left-slide animation pair.
     */
    private void openPurchase() {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.Keys.KEY_FROM, Constant.FragmentType.FRAGMENT_17_PURCHASE);
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_left);
    }

    public static class Builder {

        CardThemeListDialog alertDialogFragment;

        public Builder() {
            alertDialogFragment = new CardThemeListDialog();
        }

        public Builder setPositiveButtonText(String positiveText) {
            alertDialogFragment.positiveText = positiveText;
            return this;
        }

        public Builder setNegativeButtonText(String negativeText) {
            alertDialogFragment.negativeText = negativeText;
            return this;
        }

        public Builder setDialogId(int requestCode) {
            alertDialogFragment.requestCode = requestCode;
            return this;
        }

        public Builder setCurrentTheme(int theme) {
            alertDialogFragment.selectedTheme = theme;
            return this;
        }
        public Builder setCallback(OnDialogClickListener callback) {
            alertDialogFragment.alertListener = callback;
            return this;
        }

        public Builder setDialogTitle(String title) {
            alertDialogFragment.titleText = title;
            return this;
        }
        public CardThemeListDialog build() {
            return alertDialogFragment;
        }
    }
}
