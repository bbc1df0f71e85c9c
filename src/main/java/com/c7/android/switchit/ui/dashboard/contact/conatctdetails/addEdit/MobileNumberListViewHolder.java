/*
 * Holds one mobile-number row, with the number text and a remove icon.
 */
package com.c7.android.switchit.ui.dashboard.contact.conatctdetails.addEdit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseViewHolder;
import com.c7.android.switchit.utils.listner.OnRVItemClickListener;

/**
 * Sets itself as click listener on the number text and the remove icon; the fragment's onItemClick
 * tells them apart by view id, stvMobileNumber editing and ivRemoveItem blanking.
 */
public class MobileNumberListViewHolder extends BaseViewHolder {

    @BindView(R.id.stvMobileNumber)
    AppCompatTextView stvMobileNumber;
    @BindView(R.id.ivRemoveItem)
    ImageView ivRemoveItem;
    @BindView(R.id.llMobileNumberItem)
    LinearLayout llMobileNumberItem;

    public MobileNumberListViewHolder(View itemView, OnRVItemClickListener onRvItemClickListener) {
        super(itemView, onRvItemClickListener);
        ivRemoveItem.setOnClickListener(this);
        stvMobileNumber.setOnClickListener(this);
    }
}
