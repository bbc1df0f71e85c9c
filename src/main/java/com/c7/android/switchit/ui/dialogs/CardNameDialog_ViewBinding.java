/*
 * Looks up the dialog's six views by id from a root view, stores them in CardNameDialog's fields,
 * and routes clicks on both buttons to its onViewClicked through debouncing listeners. unbind
 * nulls those fields, detaches the two click listeners, and throws if it is called a second time.
 */
package com.c7.android.switchit.ui.dialogs;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class CardNameDialog_ViewBinding implements Unbinder {
  private CardNameDialog target;

  /**
   * Kept here so unbind can detach the click listeners after the target's button fields are
   * already nulled.
   */
  private View btnNoView;
  private View btnYesView;

  public CardNameDialog_ViewBinding(final CardNameDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type, and the quoted text
    // names the field in that error.
    target.tvDialogOneHeader = Utils.findRequiredViewAsType(source, R.id.tvDialogOneHeader, "field 'tvDialogOneHeader'", AppCompatTextView.class);
    target.edtCardTitle = Utils.findRequiredViewAsType(source, R.id.edtCardTitle, "field 'edtCardTitle'", AppCompatEditText.class);
    target.edtCardMessage = Utils.findRequiredViewAsType(source, R.id.edtCardMessage, "field 'edtCardMessage'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'onViewClicked'");
    target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'", AppCompatButton.class);
    btnNoView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not submit
    // twice.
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
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CardNameDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the exception above.
    this.target = null;

    target.tvDialogOneHeader = null;
    target.edtCardTitle = null;
    target.edtCardMessage = null;
    target.btnNo = null;
    target.btnYes = null;
    target.tvCount = null;

    btnNoView.setOnClickListener(null);
    btnNoView = null;
    btnYesView.setOnClickListener(null);
    btnYesView = null;
  }
}
