/*
 * Holds the views of one share-option row, which ShareVaiListRVAdapter fills in.
 */
package com.c7.android.switchit.ui.dashboard.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseViewHolder;
import com.c7.android.switchit.utils.listner.OnRVItemClickListener;

public class ShareViaViewHolder extends BaseViewHolder {

    @BindView(R.id.llItemContainer)
    RelativeLayout llItemContainer;
    @BindView(R.id.tvShareViaName)
    AppCompatTextView tvShareViaName;
    @BindView(R.id.ivShareViaIcon)
    ImageView ivShareViaIcon;

    public ShareViaViewHolder(View itemView, OnRVItemClickListener listener) {
        super(itemView, listener);
        // Registering the holder itself as the click listener relies on BaseViewHolder
        // implementing View.OnClickListener. The listener passed in goes to the base class.
        itemView.setOnClickListener(this);
    }
}
