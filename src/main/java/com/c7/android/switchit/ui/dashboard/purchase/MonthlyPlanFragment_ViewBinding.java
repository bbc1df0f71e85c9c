/*
 * Connects MonthlyPlanFragment's annotated fields to views in the inflated layout and routes
 * purchase-button taps to onViewClicked. The constructor looks up each required view by id and
 * fails if a view is missing or has the wrong type. unbind nulls every field and detaches the
 * button listener, and it may run only once per binding.
 */
package com.c7.android.switchit.ui.dashboard.purchase;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class MonthlyPlanFragment_ViewBinding implements Unbinder {
  private MonthlyPlanFragment target;

  /**
   * Holds the purchase button so that unbind can remove its click listener.
   */
  private View view7f0a00c1;

  @UiThread
  public MonthlyPlanFragment_ViewBinding(final MonthlyPlanFragment target, View source) {
    this.target = target;

    View view;
    target.tvMonthly = Utils.findRequiredViewAsType(source, R.id.tvMonthly, "field 'tvMonthly'", AppCompatTextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", AppCompatTextView.class);
    target.tvBilled = Utils.findRequiredViewAsType(source, R.id.tvBilled, "field 'tvBilled'", AppCompatTextView.class);
    target.llPlanDetails = Utils.findRequiredViewAsType(source, R.id.recPlanDetails, "field 'llPlanDetails'", LinearLayout.class);
    // Fetched as a plain View first so that the same instance is cast into the field and also
    // given the listener.
    view = Utils.findRequiredView(source, R.id.btnPurchsae, "field 'btnPurchsae' and method 'onViewClicked'");
    target.btnPurchsae = Utils.castView(view, R.id.btnPurchsae, "field 'btnPurchsae'", AppCompatButton.class);
    view7f0a00c1 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap starts only
    // one purchase call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthlyPlanFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonthly = null;
    target.tvAmount = null;
    target.tvBilled = null;
    target.llPlanDetails = null;
    target.btnPurchsae = null;
    target.tvDiscount = null;

    // Removing the listener stops the button from calling back into a fragment whose views have
    // been released.
    view7f0a00c1.setOnClickListener(null);
    view7f0a00c1 = null;
  }
}
