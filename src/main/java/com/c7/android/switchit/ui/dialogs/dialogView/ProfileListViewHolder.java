/*
 * Holds a profile row's title and divider views, bound by annotation, and makes the whole row
 * respond to taps.
 */
package com.c7.android.switchit.ui.dialogs.dialogView;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseViewHolder;
import com.c7.android.switchit.utils.listner.OnRVItemClickListener;

public class ProfileListViewHolder extends BaseViewHolder {
    @BindView(R.id.tvItemProfileTitle)
    AppCompatTextView tvItemProfileTitle;
    @BindView(R.id.viewLine)
    View viewLine;

    public ProfileListViewHolder(View itemView, OnRVItemClickListener clickListener) {
        super(itemView, clickListener);
        // Passing this to setOnClickListener means BaseViewHolder is a View.OnClickListener, so a
        // tap anywhere on the row reaches it.
        itemView.setOnClickListener(this);
    }
}
