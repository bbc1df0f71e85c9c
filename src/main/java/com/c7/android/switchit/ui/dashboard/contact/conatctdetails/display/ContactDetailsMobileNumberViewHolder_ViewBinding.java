package com.c7.android.switchit.ui.dashboard.contact.conatctdetails.display;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class ContactDetailsMobileNumberViewHolder_ViewBinding implements Unbinder {
  private ContactDetailsMobileNumberViewHolder target;

  @UiThread
  public ContactDetailsMobileNumberViewHolder_ViewBinding(
      ContactDetailsMobileNumberViewHolder target, View source) {
    this.target = target;

    target.stvMobileNumber = Utils.findRequiredViewAsType(source, R.id.stvMobileNumber, "field 'stvMobileNumber'", AppCompatTextView.class);
    // Only the divider is fetched untyped, as a plain View.
    target.viewDivder = Utils.findRequiredView(source, R.id.viewDivder, "field 'viewDivder'");
    target.llMobileNumberItem = Utils.findRequiredViewAsType(source, R.id.llMobileNumberItem, "field 'llMobileNumberItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContactDetailsMobileNumberViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once this line has run, a second unbind throws at the check above.
    this.target = null;

    target.stvMobileNumber = null;
    target.viewDivder = null;
    target.llMobileNumberItem = null;
  }
}
