/*
 * Connects an AddLogoDialog to the views of its inflated layout and later disconnects it. The
 * constructor looks up each required view by id in the source view and stores it in the dialog's
 * fields. It gives the four buttons a debouncing click listener that forwards to the dialog's
 * onViewClicked. Those button views are also kept here so unbind can detach the listeners. unbind
 * must run once, after the constructor; a second call throws.
 */
package com.c7.android.switchit.ui.dialogs;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class AddLogoDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private AddLogoDialog target;

  /**
   * Kept only so unbind can remove the click listener from this button; the same holds for the
   * three view fields below.
   */
  private View btnAddLogoView;

  private View btnRemoveLogoView;

  private View btnNoView;

  private View btnYesView;

  @UiThread
  public AddLogoDialog_ViewBinding(AddLogoDialog target, View source) {
    this.target = target;

    target.tvDialogOneHeader = Utils.findRequiredViewAsType(source, R.id.tvDialogOneHeader, "field 'tvDialogOneHeader'", AppCompatTextView.class);
    View view;
    // findRequiredView throws if the id is absent from the layout, so a missing button fails at
    // bind time and not later inside onViewClicked.
    view = Utils.findRequiredView(source, R.id.btnAddLogo, "field 'btnAddLogo' and method 'onViewClicked'");
    target.btnAddLogo = Utils.castView(view, R.id.btnAddLogo, "field 'btnAddLogo'", AppCompatButton.class);
    btnAddLogoView = view;
    // All four buttons route to the same onViewClicked, which has to tell them apart by the
    // clicked view's id; the debouncing listener drops clicks that arrive too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRemoveLogo, "field 'btnRemoveLogo' and method 'onViewClicked'");
    target.btnRemoveLogo = Utils.castView(view, R.id.btnRemoveLogo, "field 'btnRemoveLogo'", AppCompatButton.class);
    btnRemoveLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'onViewClicked'");
    target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'", AppCompatButton.class);
    btnNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'onViewClicked'");
    target.btnYes = Utils.castView(view, R.id.btnYes, "field 'btnYes'", AppCompatButton.class);
    btnYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tvFileName, "field 'tvFileName'", AppCompatTextView.class);
    target.rgIconSize = Utils.findRequiredViewAsType(source, R.id.rgIconSize, "field 'rgIconSize'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddLogoDialog target = this.target;
    // target is cleared before the fields are nulled, so a repeated unbind stops here and does not
    // touch the dialog again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogOneHeader = null;
    target.btnAddLogo = null;
    target.btnRemoveLogo = null;
    target.btnNo = null;
    target.btnYes = null;
    target.tvFileName = null;
    target.rgIconSize = null;

    // Removing the listeners drops the anonymous listeners' references back to the dialog.
    btnAddLogoView.setOnClickListener(null);
    btnAddLogoView = null;
    btnRemoveLogoView.setOnClickListener(null);
    btnRemoveLogoView = null;
    btnNoView.setOnClickListener(null);
    btnNoView = null;
    btnYesView.setOnClickListener(null);
    btnYesView = null;
  }
}
