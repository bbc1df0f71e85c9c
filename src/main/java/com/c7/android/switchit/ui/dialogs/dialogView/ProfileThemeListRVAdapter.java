/*
 * Fills a theme picker row with either a theme preview or, for the item whose id is -1, an add
 * button. A real theme tints the preview body and top bar from its color strings, tints the side
 * bar only when a color is given, and highlights the row whose id matches the selectedTheme passed
 * to the constructor. The add item hides the preview and shows a plus icon whose color depends on
 * UserProfile.isUserPurchased().
 */
package com.c7.android.switchit.ui.dialogs.dialogView;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseRecyclerAdapter;
import com.c7.android.switchit.base.model.Theme;
import com.c7.android.switchit.utils.UserProfile;
import com.c7.android.switchit.utils.Utils;
import com.c7.android.switchit.utils.listner.OnRVItemClickListener;

public class ProfileThemeListRVAdapter extends BaseRecyclerAdapter<Theme, ProfileThemeListViewHolder> {
    private Context mContext;
    private int selectedTheme;

    public ProfileThemeListRVAdapter(Class<ProfileThemeListViewHolder> modelLayoutClass, int modelLayout, OnRVItemClickListener onRVItemClickListener, RecyclerView recyclerView, int selectedTheme , Context context) {
        super(modelLayoutClass, modelLayout, onRVItemClickListener, recyclerView);
        this.selectedTheme = selectedTheme;
        this.mContext = context;
    }

    @Override
    protected void populateViewHolder(ProfileThemeListViewHolder holder, Theme model, int position) {
        // Holders are not reused. This keeps the add item's hidden preview and visible add
        // container from carrying over to a theme row, because the theme branch never restores
        // them.
        holder.setIsRecyclable(false);
        // id -1 marks the "add theme" item
        if (model.getId() != -1) {

            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // every theme except the add item needs valid primary and secondary colors.
            holder.triVItemProfileTheme.setBodyBGColor(Color.parseColor(model.getPrimaryColor()));
            holder.triVItemProfileTheme.setTopBarColor(Color.parseColor(model.getSecondaryColor()));

            // With no side bar color, triVItemSideBar keeps the color it has in the layout.
            if (model.getSideBarColor() != null && !Utils.isEmpty(model.getSideBarColor()))
                holder.triVItemSideBar.setTopBarColor(Color.parseColor(model.getSideBarColor()));

            // Only the theme whose id equals selectedTheme gets the lightGray background; every
            // other theme gets transparent, so a single row is highlighted.
            if(model.getId() == selectedTheme)
                holder.relThemeBack.setBackgroundColor(mContext.getResources().getColor(R.color.lightGray));
            else
                holder.relThemeBack.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));

        } else {

            holder.triVItemProfileTheme.setVisibility(View.GONE);
            holder.relAddTheme.setVisibility(View.VISIBLE);
            holder.imgAddTheme.setImageResource(UserProfile.isUserPurchased() ? R.drawable.ic_plus_green : R.drawable.ic_plus_light_grey);
        }
    }

}
