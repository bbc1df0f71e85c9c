/*
 * Assigns PurchaseFragment's pager, terms text and dots container from the inflated layout, and
 * routes restore-button taps to handleClick. The restore button is looked up only to attach the
 * listener and is not stored in a fragment field. unbind nulls the three fields and detaches that
 * listener, and it throws if called twice.
 */
package com.c7.android.switchit.ui.dashboard.purchase;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class PurchaseFragment_ViewBinding implements Unbinder {
  private PurchaseFragment target;

  /**
   * Kept only so that unbind can remove the restore button's listener.
   */
  private View view7f0a00c5;

  @UiThread
  public PurchaseFragment_ViewBinding(final PurchaseFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvSignUpTermsAndCondition = Utils.findRequiredViewAsType(source, R.id.tvSignUpTermsAndCondition, "field 'tvSignUpTermsAndCondition'", AppCompatTextView.class);
    target.sliderDotspanel = Utils.findRequiredViewAsType(source, R.id.SliderDots, "field 'sliderDotspanel'", LinearLayout.class);
    // Required lookup: if the layout has no restore button, binding fails here.
    view = Utils.findRequiredView(source, R.id.btnRestorePurchsae, "method 'handleClick'");
    view7f0a00c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvSignUpTermsAndCondition = null;
    target.sliderDotspanel = null;

    view7f0a00c5.setOnClickListener(null);
    view7f0a00c5 = null;
  }
}
