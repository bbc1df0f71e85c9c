package com.c7.android.switchit.ui.dashboard.contact.conatctdetails.display;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseViewHolder;
import com.c7.android.switchit.utils.listner.OnRVItemClickListener;

public class ContactDetailsCalenderViewHolder extends BaseViewHolder {
  @BindView(R.id.ftvScheduleStartDate)
  AppCompatTextView ftvScheduleStartDate;

  @BindView(R.id.ftvScheduleTitle)
  AppCompatTextView ftvScheduleTitle;

  @BindView(R.id.ftvScheduleDec)
  AppCompatTextView ftvScheduleDec;

  @BindView(R.id.llScheduleDetails)
  LinearLayout llScheduleDetails;

  @BindView(R.id.viewDivder)
  View viewDivder;

  @BindView(R.id.imgDelete)
  AppCompatImageView imgDelete;

  @BindView(R.id.llTop)
  LinearLayout llTop;

  @BindView(R.id.llColored)
  LinearLayout llColored;

  public ContactDetailsCalenderViewHolder(View itemView, OnRVItemClickListener onRVItemClickListener) {
    super(itemView, onRVItemClickListener);

    // This runs right after super, so the views must already be bound by then or imgDelete would
    // be null here.
    imgDelete.setOnClickListener(this);
    itemView.setOnClickListener(this);
  }
}
