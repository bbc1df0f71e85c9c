/*
 * Binds a CardListDialog's header, list, progress bar, no-card panel and bottom button to views
 * found by id, and clears them in unbind. Only the button gets a click listener, a debouncing one
 * that calls the dialog's onClick. Its view is kept here so unbind can remove that listener.
 */
package com.c7.android.switchit.ui.dialogs;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class CardListDialog_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a second unbind throws instead of touching the dialog's fields
   * again.
   */
  private CardListDialog target;

  private View btnYesView;

  @UiThread
  public CardListDialog_ViewBinding(CardListDialog target, View source) {
    this.target = target;

    target.tvDialogProfileListHeader = Utils.findRequiredViewAsType(source, R.id.tvDialogProfileListHeader, "field 'tvDialogProfileListHeader'", AppCompatTextView.class);
    target.rvProfileList = Utils.findRequiredViewAsType(source, R.id.rvProfileList, "field 'rvProfileList'", RecyclerView.class);
    target.pbProfileList = Utils.findRequiredViewAsType(source, R.id.pbProfileList, "field 'pbProfileList'", ProgressBar.class);
    target.relNoCard = Utils.findRequiredViewAsType(source, R.id.relNoCard, "field 'relNoCard'", RelativeLayout.class);
    View view;
    // Binding fails here if btnYes is absent, and castView fails if that view is not an
    // AppCompatButton.
    view = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'onClick'");
    target.btnYes = Utils.castView(view, R.id.btnYes, "field 'btnYes'", AppCompatButton.class);
    btnYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogProfileListHeader = null;
    target.rvProfileList = null;
    target.pbProfileList = null;
    target.relNoCard = null;
    target.btnYes = null;

    // Detaching the listener drops its reference to the dialog.
    btnYesView.setOnClickListener(null);
    btnYesView = null;
  }
}
