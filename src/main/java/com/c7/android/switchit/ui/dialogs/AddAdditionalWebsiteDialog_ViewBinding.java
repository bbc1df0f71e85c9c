/*
 * Connects the dialog's Butter Knife fields to views in the inflated layout and routes clicks on
 * the three buttons to onViewClicked. The constructor looks up each view by id and fails if a view
 * is missing or of the wrong type. It keeps the clickable views so that unbind can detach their
 * listeners. unbind nulls the dialog's view fields and the kept views, and a second call throws.
 */
package com.c7.android.switchit.ui.dialogs;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class AddAdditionalWebsiteDialog_ViewBinding implements Unbinder {
  private AddAdditionalWebsiteDialog target;

  private View btnNoClickView;

  private View btnYesClickView;

  private View btnAddAdditionalWebsiteClickView;

  public AddAdditionalWebsiteDialog_ViewBinding(final AddAdditionalWebsiteDialog target,
      View source) {
    this.target = target;

    View view;
    target.tvDialogOneHeader = Utils.findRequiredViewAsType(source, R.id.tvDialogOneHeader, "field 'tvDialogOneHeader'", AppCompatTextView.class);
    target.rvAdditionalWebsite = Utils.findRequiredViewAsType(source, R.id.rvAdditionalWebsite, "field 'rvAdditionalWebsite'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'onViewClicked'");
    target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'", AppCompatButton.class);
    btnNoClickView = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread runs again,
    // so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'onViewClicked'");
    target.btnYes = Utils.castView(view, R.id.btnYes, "field 'btnYes'", AppCompatButton.class);
    btnYesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddAdditionalWebsite, "field 'btnAddAdditionalWebsite' and method 'onViewClicked'");
    target.btnAddAdditionalWebsite = Utils.castView(view, R.id.btnAddAdditionalWebsite, "field 'btnAddAdditionalWebsite'", AppCompatButton.class);
    btnAddAdditionalWebsiteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AddAdditionalWebsiteDialog target = this.target;
    // Clearing target first makes a second unbind fail here, before it could touch views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogOneHeader = null;
    target.rvAdditionalWebsite = null;
    target.btnNo = null;
    target.btnYes = null;
    target.btnAddAdditionalWebsite = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which capture
    // the dialog.
    btnNoClickView.setOnClickListener(null);
    btnNoClickView = null;
    btnYesClickView.setOnClickListener(null);
    btnYesClickView = null;
    btnAddAdditionalWebsiteClickView.setOnClickListener(null);
    btnAddAdditionalWebsiteClickView = null;
  }
}
