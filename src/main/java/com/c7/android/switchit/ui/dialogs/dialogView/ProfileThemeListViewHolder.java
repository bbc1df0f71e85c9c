/*
 * Holds the views of one theme picker row: two triangle previews, the add-theme container with its
 * icon, and the background layer used for the selection highlight. The whole row is made
 * clickable.
 */
package com.c7.android.switchit.ui.dialogs.dialogView;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseViewHolder;
import com.c7.android.switchit.utils.listner.OnRVItemClickListener;
import com.c7.android.switchit.view.TriangleThemeView;

public class ProfileThemeListViewHolder extends BaseViewHolder {
    @BindView(R.id.triVItemProfileTheme)
    TriangleThemeView triVItemProfileTheme;
    @BindView(R.id.triVItemSideBar)
    TriangleThemeView triVItemSideBar;
    @BindView(R.id.relAddTheme)
    RelativeLayout relAddTheme;
    @BindView(R.id.relThemeBack)
    RelativeLayout relThemeBack;
    @BindView(R.id.imgAddTheme)
    AppCompatImageView imgAddTheme;

    public ProfileThemeListViewHolder(View itemView, OnRVItemClickListener clickListener) {
        super(itemView, clickListener);
        // this is accepted as the click listener, so taps anywhere on the row go to
        // BaseViewHolder's handling with the clickListener given to super.
        itemView.setOnClickListener(this);
    }
}
