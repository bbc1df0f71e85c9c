/*
 * Wires ShareContactMSGFragment's two view fields to the inflated layout, and routes taps on the
 * message text to the fragment's onViewClicked through a debouncing listener. unbind may run only
 * once. It clears both fields and removes that listener through the saved view reference, which
 * stays valid after the fragment field is nulled.
 */
package com.c7.android.switchit.ui.dashboard.home;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class ShareContactMSGFragment_ViewBinding implements Unbinder {
  private ShareContactMSGFragment target;

  private View tvCCSharedMSGView;

  public ShareContactMSGFragment_ViewBinding(final ShareContactMSGFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view is not that type, so the message view is
    // required.
    view = Utils.findRequiredView(source, R.id.tvCCSharedMSG, "field 'tvCCSharedMSG' and method 'onViewClicked'");
    target.tvCCSharedMSG = Utils.castView(view, R.id.tvCCSharedMSG, "field 'tvCCSharedMSG'", AppCompatTextView.class);
    tvCCSharedMSGView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.fragmentContactSharedMsg = Utils.findRequiredViewAsType(source, R.id.fragment_contact_shared_msg, "field 'fragmentContactSharedMsg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShareContactMSGFragment target = this.target;
    // Calling unbind again throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCCSharedMSG = null;
    target.fragmentContactSharedMsg = null;

    tvCCSharedMSGView.setOnClickListener(null);
    tvCCSharedMSGView = null;
  }
}
