/*
 * Connects a HomeFragment to the views in its inflated layout, and later disconnects it. The
 * constructor looks up each view by id and stores it in the fragment's fields. It also gives the
 * three sharing rows one click listener each, and each listener calls the fragment's onViewClicked
 * with the tapped view. unbind must run once after that: it clears the fragment fields and
 * detaches those listeners.
 */
package com.c7.android.switchit.ui.dashboard.home;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;
import com.c7.android.switchit.view.CircleImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * This field and the two below keep the clickable rows apart from the fragment's own fields.
   * unbind can then still reach each view to detach its listener after the fragment fields are
   * nulled.
   */
  private View llSmsView;

  private View llShareView;

  private View llEmailView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if source lacks the id or the view has another type. A layout
    // change that drops one of these ids therefore fails here, not later on a null field.
    target.ivHomeUserProfile = Utils.findRequiredViewAsType(source, R.id.ivHomeUserProfile, "field 'ivHomeUserProfile'", CircleImageView.class);
    target.btnSMS = Utils.findRequiredViewAsType(source, R.id.btnSMS, "field 'btnSMS'", AppCompatTextView.class);
    target.btnEmail = Utils.findRequiredViewAsType(source, R.id.btnEmail, "field 'btnEmail'", AppCompatTextView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btnShare, "field 'btnShare'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.llSms, "field 'llSms' and method 'onViewClicked'");
    target.llSms = Utils.castView(view, R.id.llSms, "field 'llSms'", RelativeLayout.class);
    llSmsView = view;
    // The debouncing listener drops a second tap that arrives before the main thread re-enables
    // clicks, so a quick double tap runs onViewClicked only once. All three rows pass the clicked
    // view, which lets the one handler tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShare, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.llShare, "field 'llShare'", RelativeLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llEmail, "field 'llEmail' and method 'onViewClicked'");
    target.llEmail = Utils.castView(view, R.id.llEmail, "field 'llEmail'", RelativeLayout.class);
    llEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.relSMSAnim = Utils.findRequiredViewAsType(source, R.id.relSMSAnim, "field 'relSMSAnim'", RelativeLayout.class);
    target.relEmail = Utils.findRequiredViewAsType(source, R.id.relEmail, "field 'relEmail'", RelativeLayout.class);
    target.relShare = Utils.findRequiredViewAsType(source, R.id.relShare, "field 'relShare'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHomeUserProfile = null;
    target.btnSMS = null;
    target.btnEmail = null;
    target.btnShare = null;
    target.llSms = null;
    target.llShare = null;
    target.llEmail = null;
    target.relSMSAnim = null;
    target.relEmail = null;
    target.relShare = null;

    llSmsView.setOnClickListener(null);
    llSmsView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llEmailView.setOnClickListener(null);
    llEmailView = null;
  }
}
