package com.c7.android.switchit.ui.dashboard.contact.conatctdetails.display;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class ContactDetailsCalenderViewHolder_ViewBinding implements Unbinder {
  private ContactDetailsCalenderViewHolder target;

  @UiThread
  public ContactDetailsCalenderViewHolder_ViewBinding(ContactDetailsCalenderViewHolder target,
      View source) {
    this.target = target;

    // The fields are assigned directly, so the holder's annotated fields must stay non-private and
    // in this package.
    target.ftvScheduleStartDate = Utils.findRequiredViewAsType(source, R.id.ftvScheduleStartDate, "field 'ftvScheduleStartDate'", AppCompatTextView.class);
    target.ftvScheduleTitle = Utils.findRequiredViewAsType(source, R.id.ftvScheduleTitle, "field 'ftvScheduleTitle'", AppCompatTextView.class);
    target.ftvScheduleDec = Utils.findRequiredViewAsType(source, R.id.ftvScheduleDec, "field 'ftvScheduleDec'", AppCompatTextView.class);
    target.llScheduleDetails = Utils.findRequiredViewAsType(source, R.id.llScheduleDetails, "field 'llScheduleDetails'", LinearLayout.class);
    // The divider is fetched only as a plain View, so no class check is made for it.
    target.viewDivder = Utils.findRequiredView(source, R.id.viewDivder, "field 'viewDivder'");
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'imgDelete'", AppCompatImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.llColored = Utils.findRequiredViewAsType(source, R.id.llColored, "field 'llColored'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContactDetailsCalenderViewHolder target = this.target;
    // A second unbind reaches this line because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ftvScheduleStartDate = null;
    target.ftvScheduleTitle = null;
    target.ftvScheduleDec = null;
    target.llScheduleDetails = null;
    target.viewDivder = null;
    target.imgDelete = null;
    target.llTop = null;
    target.llColored = null;
  }
}
