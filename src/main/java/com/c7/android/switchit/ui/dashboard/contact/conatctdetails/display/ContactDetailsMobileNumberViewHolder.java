package com.c7.android.switchit.ui.dashboard.contact.conatctdetails.display;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseViewHolder;
import com.c7.android.switchit.utils.listner.OnRVItemClickListener;

/**
 * Row holder shared by the number and e-mail adapters.
 */
public class ContactDetailsMobileNumberViewHolder extends BaseViewHolder {

  @BindView(R.id.stvMobileNumber)
  AppCompatTextView stvMobileNumber;

  @BindView(R.id.viewDivder)
  View viewDivder;

  @BindView(R.id.llMobileNumberItem)
  LinearLayout llMobileNumberItem;

  public ContactDetailsMobileNumberViewHolder(View itemView, OnRVItemClickListener onRVItemClickListener) {
    super(itemView, onRVItemClickListener);

    // In this holder, the whole row is the only click target.
    itemView.setOnClickListener(this);
  }
}
