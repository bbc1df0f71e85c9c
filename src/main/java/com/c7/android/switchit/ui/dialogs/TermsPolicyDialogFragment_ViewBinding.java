/*
 * Connects TermsPolicyDialogFragment's annotated fields to views in its inflated layout and routes
 * both buttons to its onViewClicked. The constructor looks up each id under the given root and
 * assigns it straight into the fragment's package-private fields; a required lookup throws if the
 * id is absent or the view has the wrong type. unbind undoes this once by nulling those fields and
 * detaching the listeners, and a second call throws IllegalStateException.
 */
package com.c7.android.switchit.ui.dialogs;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class TermsPolicyDialogFragment_ViewBinding implements Unbinder {
  private TermsPolicyDialogFragment target;

  /**
   * Kept so unbind can still reach both buttons and remove their listeners after the fragment's
   * fields are nulled.
   */
  private View btnNoView;
  private View btnYesView;

  @UiThread
  public TermsPolicyDialogFragment_ViewBinding(final TermsPolicyDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvTermsPolicyHeading = Utils.findRequiredViewAsType(source, R.id.tvTermsPolicyHeading, "field 'tvTermsPolicyHeading'", AppCompatTextView.class);
    target.tvTermsPolicyDetail = Utils.findRequiredViewAsType(source, R.id.tvTermsPolicyDetail, "field 'tvTermsPolicyDetail'", AppCompatTextView.class);
    target.pbTermsPolicy = Utils.findRequiredViewAsType(source, R.id.pbTermsPolicy, "field 'pbTermsPolicy'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'onViewClicked'");
    target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'", AppCompatButton.class);
    btnNoView = view;
    // DebouncingOnClickListener drops further clicks until its reset runs, so a quick double tap
    // on Yes does not notify the callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'onViewClicked'");
    target.btnYes = Utils.castView(view, R.id.btnYes, "field 'btnYes'", AppCompatButton.class);
    btnYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsPolicyDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later unbind call fails at the check
    // above.
    this.target = null;

    target.tvTermsPolicyHeading = null;
    target.tvTermsPolicyDetail = null;
    target.pbTermsPolicy = null;
    target.btnNo = null;
    target.btnYes = null;

    btnNoView.setOnClickListener(null);
    btnNoView = null;
    btnYesView.setOnClickListener(null);
    btnYesView = null;
  }
}
