/*
 * Connects AlertDialogFragment to its inflated layout. The constructor finds each required view,
 * stores it in the fragment's fields and routes clicks on the three buttons to onViewClicked;
 * unbind reverses all of it. The button views are also kept here, so unbind can remove their
 * listeners after the fragment's fields are nulled. Binding must come before any use of the
 * fragment's view fields, and unbind may run only once.
 */
package com.c7.android.switchit.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class AlertDialogFragment_ViewBinding implements Unbinder {
  private AlertDialogFragment target;

  private View btnNoView;
  private View btnYesView;
  private View btnCancelView;

  public AlertDialogFragment_ViewBinding(final AlertDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted string names the field in that error.
    target.tvDialogOneHeader = Utils.findRequiredViewAsType(source, R.id.tvDialogOneHeader, "field 'tvDialogOneHeader'", AppCompatTextView.class);
    target.tvDialogContent = Utils.findRequiredViewAsType(source, R.id.tvDialogContent, "field 'tvDialogContent'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'onViewClicked'");
    target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'", AppCompatButton.class);
    btnNoView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap on a button reaches onViewClicked once.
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
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", AppCompatButton.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlertDialogFragment target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogOneHeader = null;
    target.tvDialogContent = null;
    target.btnNo = null;
    target.btnYes = null;
    target.btnCancel = null;

    // Clearing the listeners stops the buttons from holding the fragment through the anonymous
    // click handlers.
    btnNoView.setOnClickListener(null);
    btnNoView = null;
    btnYesView.setOnClickListener(null);
    btnYesView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
