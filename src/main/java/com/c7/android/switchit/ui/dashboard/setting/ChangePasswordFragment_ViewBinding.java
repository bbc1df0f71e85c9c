/*
 * Wires the change-password fragment's views and clicks through ButterKnife. The constructor finds
 * each view in the given root, stores it on the target fragment's fields, and attaches debounced
 * listeners that forward to the fragment's onViewClicked methods. unbind reverses all of this,
 * clearing the fragment's fields and the four listeners. It must run once, and only after the
 * constructor.
 */
package com.c7.android.switchit.ui.dashboard.setting;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; it is null afterwards, which is how a second unbind is detected.
   */
  private ChangePasswordFragment target;

  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View view7f0a03a6;

  private View view7f0a03a8;

  private View view7f0a03aa;

  private View view7f0a03ab;

  @UiThread
  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout mismatch fails at bind time, not on first use.
    target.etChangePwdOld = Utils.findRequiredViewAsType(source, R.id.etChangePwdOld, "field 'etChangePwdOld'", AppCompatEditText.class);
    target.etChangePwdNew = Utils.findRequiredViewAsType(source, R.id.etChangePwdNew, "field 'etChangePwdNew'", AppCompatEditText.class);
    target.etChangePwdNewConfirm = Utils.findRequiredViewAsType(source, R.id.etChangePwdNewConfirm, "field 'etChangePwdNewConfirm'", AppCompatEditText.class);
    // The view is looked up once, so the same instance gets the field, the stored reference and
    // the listener.
    view = Utils.findRequiredView(source, R.id.btnToggleOldPassword, "field 'btnToggleOldPassword' and method 'onViewClicked'");
    target.btnToggleOldPassword = Utils.castView(view, R.id.btnToggleOldPassword, "field 'btnToggleOldPassword'", AppCompatImageView.class);
    view7f0a03a6 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread posts again, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the clicked view, the only argument that differs between the three toggle
        // listeners.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnToggleNewPassword, "field 'btnToggleNewPassword' and method 'onViewClicked'");
    target.btnToggleNewPassword = Utils.castView(view, R.id.btnToggleNewPassword, "field 'btnToggleNewPassword'", AppCompatImageView.class);
    view7f0a03a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnToggleConfirmPassword, "field 'btnToggleConfirmPassword' and method 'onViewClicked'");
    target.btnToggleConfirmPassword = Utils.castView(view, R.id.btnToggleConfirmPassword, "field 'btnToggleConfirmPassword'", AppCompatImageView.class);
    view7f0a03aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llLoginField = Utils.findRequiredViewAsType(source, R.id.llLoginField, "field 'llLoginField'", LinearLayout.class);
    // The submit button's method takes no view; the toggles share the overload that does.
    view = Utils.findRequiredView(source, R.id.btnChangePassword, "field 'btnChangePassword' and method 'onViewClicked'");
    target.btnChangePassword = Utils.castView(view, R.id.btnChangePassword, "field 'btnChangePassword'", AppCompatButton.class);
    view7f0a03ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // A second call finds target null and throws instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields keeps them from holding on to the old view tree after
    // unbinding.
    target.etChangePwdOld = null;
    target.etChangePwdNew = null;
    target.etChangePwdNewConfirm = null;
    target.btnToggleOldPassword = null;
    target.btnToggleNewPassword = null;
    target.btnToggleConfirmPassword = null;
    target.llLoginField = null;
    target.btnChangePassword = null;

    // Each listener captures the fragment, so it is removed before the stored view reference is
    // dropped.
    view7f0a03a6.setOnClickListener(null);
    view7f0a03a6 = null;
    view7f0a03a8.setOnClickListener(null);
    view7f0a03a8 = null;
    view7f0a03aa.setOnClickListener(null);
    view7f0a03aa = null;
    view7f0a03ab.setOnClickListener(null);
    view7f0a03ab = null;
  }
}
