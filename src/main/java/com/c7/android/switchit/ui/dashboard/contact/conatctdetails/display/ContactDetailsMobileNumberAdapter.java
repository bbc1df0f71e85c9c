package com.c7.android.switchit.ui.dashboard.contact.conatctdetails.display;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.c7.android.switchit.base.BaseRecyclerAdapter;
import com.c7.android.switchit.ui.dashboard.contact.model.ContactMobileNo;
import com.c7.android.switchit.utils.Utils;
import com.c7.android.switchit.utils.listner.OnRVItemClickListener;

public class ContactDetailsMobileNumberAdapter extends BaseRecyclerAdapter<ContactMobileNo, ContactDetailsMobileNumberViewHolder>{

  public ContactDetailsMobileNumberAdapter(Class<ContactDetailsMobileNumberViewHolder> viewHolderClass, int itemLayout, OnRVItemClickListener onRVItemClickListener, RecyclerView recyclerView) {
    super(viewHolderClass, itemLayout, onRVItemClickListener, recyclerView);
  }

  @Override
  protected void populateViewHolder(ContactDetailsMobileNumberViewHolder viewHolder, ContactMobileNo item, int position) {
    String contactMobileNO = item.getMobileNo();
    // TextUtils.isEmpty is true for both null and "", so either one hides the row. The row is only
    // GONE, so it keeps its place in the list.
    if (TextUtils.isEmpty(contactMobileNO)) {
      viewHolder.llMobileNumberItem.setVisibility(View.GONE);
    } else {
      // The row is made visible again here because a recycled holder may have been hidden for an
      // earlier empty number.
      viewHolder.llMobileNumberItem.setVisibility(View.VISIBLE);
      viewHolder.stvMobileNumber.setText(Utils.getFormatedNumber(contactMobileNO,item.getCountryCode()));
    }
  }
}
