package com.c7.android.switchit.ui.dashboard.contact.conatctdetails.display;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseRecyclerAdapter;
import com.c7.android.switchit.ui.dashboard.contact.model.ContactEmail;
import com.c7.android.switchit.utils.listner.OnRVItemClickListener;

public class ContactDetailsEmailAdapter extends BaseRecyclerAdapter<ContactEmail, ContactDetailsMobileNumberViewHolder> {

  /**
   * This is kept only to read the text colour resource on each bind.
   */
  private Context mContext;

  public ContactDetailsEmailAdapter(Class<ContactDetailsMobileNumberViewHolder> viewHolderClass, int itemLayout, OnRVItemClickListener onRVItemClickListener, RecyclerView recyclerView, Context mContext) {
    super(viewHolderClass, itemLayout, onRVItemClickListener, recyclerView);
    this.mContext=mContext;
  }

  @Override
  protected void populateViewHolder(ContactDetailsMobileNumberViewHolder viewHolder, ContactEmail item, int position) {
    // Both branches set the visibility because holders are reused: without the VISIBLE call, a row
    // hidden for a null or empty address would stay hidden when it is rebound to a real one.
    if (TextUtils.isEmpty(item.getEmail())) {
      viewHolder.llMobileNumberItem.setVisibility(View.GONE);
    } else {
      viewHolder.llMobileNumberItem.setVisibility(View.VISIBLE);
      viewHolder.stvMobileNumber.setText(item.getEmail());
      viewHolder.stvMobileNumber.setTextColor(mContext.getResources().getColor(R.color.contactCalenderTextColor));
    }
  }
}
