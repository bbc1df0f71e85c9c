/*
 * Looks up the row's three views by id in the given item view and assigns them to
 * MobileNumberListViewHolder's fields, failing fast when one is missing or of another type. unbind
 * nulls those fields and may be called only once.
 */
package com.c7.android.switchit.ui.dashboard.contact.conatctdetails.addEdit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class MobileNumberListViewHolder_ViewBinding implements Unbinder {
  private MobileNumberListViewHolder target;

  public MobileNumberListViewHolder_ViewBinding(MobileNumberListViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from the row layout.
    target.stvMobileNumber = Utils.findRequiredViewAsType(source, R.id.stvMobileNumber, "field 'stvMobileNumber'", AppCompatTextView.class);
    target.ivRemoveItem = Utils.findRequiredViewAsType(source, R.id.ivRemoveItem, "field 'ivRemoveItem'", ImageView.class);
    target.llMobileNumberItem = Utils.findRequiredViewAsType(source, R.id.llMobileNumberItem, "field 'llMobileNumberItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MobileNumberListViewHolder target = this.target;
    // Clearing target first makes a second unbind fail loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stvMobileNumber = null;
    target.ivRemoveItem = null;
    target.llMobileNumberItem = null;
  }
}
