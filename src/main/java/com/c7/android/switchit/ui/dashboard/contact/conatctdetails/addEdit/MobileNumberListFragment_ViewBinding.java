/*
 * Connects MobileNumberListFragment's annotated view fields to views in the inflated layout and
 * wires the add icon's click to the fragment's onClick. The constructor looks up each view by id
 * and casts it, failing if one is absent or of the wrong type. unbind later clears the same fields
 * and the click listener.
 */
package com.c7.android.switchit.ui.dashboard.contact.conatctdetails.addEdit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class MobileNumberListFragment_ViewBinding implements Unbinder {
  private MobileNumberListFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View ivAddNewMobileView;

  public MobileNumberListFragment_ViewBinding(final MobileNumberListFragment target, View source) {
    this.target = target;

    View view;
    target.rvMobileNumber = Utils.findRequiredViewAsType(source, R.id.rvMobileNumber, "field 'rvMobileNumber'", RecyclerView.class);
    target.ftvMobileTitle = Utils.findRequiredViewAsType(source, R.id.ftvMobileTitle, "field 'ftvMobileTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ivAddNewMobileField, "field 'ivAddNewMobileField' and method 'onClick'");
    target.ivAddNewMobileField = Utils.castView(view, R.id.ivAddNewMobileField, "field 'ivAddNewMobileField'", ImageView.class);
    ivAddNewMobileView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap opens a single
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llAddMobileNumberContainer = Utils.findRequiredViewAsType(source, R.id.llAddMobileNumberContainer, "field 'llAddMobileNumberContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MobileNumberListFragment target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMobileNumber = null;
    target.ftvMobileTitle = null;
    target.ivAddNewMobileField = null;
    target.llAddMobileNumberContainer = null;

    ivAddNewMobileView.setOnClickListener(null);
    ivAddNewMobileView = null;
  }
}
