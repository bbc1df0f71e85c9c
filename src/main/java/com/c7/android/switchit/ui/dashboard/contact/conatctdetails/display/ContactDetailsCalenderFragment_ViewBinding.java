/*
 * Wires a contact-details calendar fragment to its layout: the constructor looks up the title
 * text, divider, calendar list and details card in the given root view and stores each one
 * straight into the fragment's field of the same name, and unbind later clears them. Build it on
 * the UI thread once the layout is inflated, and call unbind at most once.
 */
package com.c7.android.switchit.ui.dashboard.contact.conatctdetails.display;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class ContactDetailsCalenderFragment_ViewBinding implements Unbinder {
  private ContactDetailsCalenderFragment target;

  @UiThread
  public ContactDetailsCalenderFragment_ViewBinding(ContactDetailsCalenderFragment target,
      View source) {
    this.target = target;

    target.ftvTitle = Utils.findRequiredViewAsType(source, R.id.ftvTitle, "field 'ftvTitle'", AppCompatTextView.class);
    target.vContactDivider = Utils.findRequiredView(source, R.id.vContactDivider, "field 'vContactDivider'");
    target.rvCalender = Utils.findRequiredViewAsType(source, R.id.rvCalender, "field 'rvCalender'", RecyclerView.class);
    target.cvDetails = Utils.findRequiredViewAsType(source, R.id.cvDetails, "field 'cvDetails'", CardView.class);
  }

  @Override
  public void unbind() {
    ContactDetailsCalenderFragment target = this.target;
    // Holding the target in a local and nulling this.target before the fields are cleared makes
    // any second unbind call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ftvTitle = null;
    target.vContactDivider = null;
    target.rvCalender = null;
    target.cvDetails = null;
  }
}
