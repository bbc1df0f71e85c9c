/*
 * Binds an AddressDialogFragment's title, four address fields and two buttons to views found by id
 * in its layout, and releases them in unbind. Both buttons get a debouncing listener that calls
 * the fragment's onViewClicked. Those two button views are kept here so unbind can detach the
 * listeners. unbind clears target first, so a second call throws IllegalStateException.
 */
package com.c7.android.switchit.ui.dialogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class AddressDialogFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is the marker that makes a repeated unbind throw.
   */
  private AddressDialogFragment target;

  private View btnNoView;

  private View btnYesView;

  @UiThread
  public AddressDialogFragment_ViewBinding(AddressDialogFragment target, View source) {
    this.target = target;

    // Each required lookup throws with the named field if the id is absent from the layout or the
    // view has a different type.
    target.tvDialogNameHeader = Utils.findRequiredViewAsType(source, R.id.tvDialogNameHeader, "field 'tvDialogNameHeader'", AppCompatTextView.class);
    target.etDialogAddressStreet = Utils.findRequiredViewAsType(source, R.id.etDialogAddressStreet, "field 'etDialogAddressStreet'", AppCompatEditText.class);
    target.etDialogAddressCity = Utils.findRequiredViewAsType(source, R.id.etDialogAddressCity, "field 'etDialogAddressCity'", AppCompatEditText.class);
    target.etDialogAddressState = Utils.findRequiredViewAsType(source, R.id.etDialogAddressState, "field 'etDialogAddressState'", AppCompatEditText.class);
    target.etDialogAddressZipCode = Utils.findRequiredViewAsType(source, R.id.etDialogAddressZipCode, "field 'etDialogAddressZipCode'", AppCompatEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'onViewClicked'");
    target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'", AppCompatButton.class);
    btnNoView = view;
    // Both listeners call one method, which branches on the clicked view's id.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogNameHeader = null;
    target.etDialogAddressStreet = null;
    target.etDialogAddressCity = null;
    target.etDialogAddressState = null;
    target.etDialogAddressZipCode = null;
    target.btnNo = null;
    target.btnYes = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment.
    btnNoView.setOnClickListener(null);
    btnNoView = null;
    btnYesView.setOnClickListener(null);
    btnYesView = null;
  }
}
