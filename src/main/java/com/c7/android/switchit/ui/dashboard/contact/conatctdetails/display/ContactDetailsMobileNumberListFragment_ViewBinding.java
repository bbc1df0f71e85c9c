package com.c7.android.switchit.ui.dashboard.contact.conatctdetails.display;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class ContactDetailsMobileNumberListFragment_ViewBinding implements Unbinder {
  private ContactDetailsMobileNumberListFragment target;

  @UiThread
  public ContactDetailsMobileNumberListFragment_ViewBinding(
      ContactDetailsMobileNumberListFragment target, View source) {
    this.target = target;

    target.ftvTitle = Utils.findRequiredViewAsType(source, R.id.ftvTitle, "field 'ftvTitle'", AppCompatTextView.class);
    target.vContactDivider = Utils.findRequiredView(source, R.id.vContactDivider, "field 'vContactDivider'");
    target.rvMobileNumber = Utils.findRequiredViewAsType(source, R.id.rvMobileNumber, "field 'rvMobileNumber'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContactDetailsMobileNumberListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target first makes a repeated unbind throw above instead of running
    // twice.
    this.target = null;

    target.ftvTitle = null;
    target.vContactDivider = null;
    target.rvMobileNumber = null;
  }
}
