/*
 * Looks up the name dialog's views by id, stores them in the fragment's fields and routes clicks
 * on both buttons to its onViewClicked. unbind undoes all of this. Each lookup is required, so a
 * layout that lacks one of the ids makes the constructor throw instead of leaving a null field.
 * The two button views are kept in this object so unbind can detach their click listeners after it
 * clears the fragment's fields.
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

public class NameDialogFragment_ViewBinding implements Unbinder {
  private NameDialogFragment target;

  private View btnNoView;
  private View btnYesView;

  @UiThread
  public NameDialogFragment_ViewBinding(final NameDialogFragment target, View source) {
    this.target = target;

    target.tvDialogNameHeader = Utils.findRequiredViewAsType(source, R.id.tvDialogNameHeader, "field 'tvDialogNameHeader'", AppCompatTextView.class);
    target.etDialogNameFirst = Utils.findRequiredViewAsType(source, R.id.etDialogNameFirst, "field 'etDialogNameFirst'", AppCompatEditText.class);
    target.etDialogNameLast = Utils.findRequiredViewAsType(source, R.id.etDialogNameLast, "field 'etDialogNameLast'", AppCompatEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'onViewClicked'");
    target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'", AppCompatButton.class);
    btnNoView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not run a button's branch twice.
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
    NameDialogFragment target = this.target;
    // A second unbind fails fast. Clearing target right after the check is what makes this check
    // work on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogNameHeader = null;
    target.etDialogNameFirst = null;
    target.etDialogNameLast = null;
    target.btnNo = null;
    target.btnYes = null;

    // The saved button views let the listeners be removed even though the fragment's button fields
    // are already null.
    btnNoView.setOnClickListener(null);
    btnNoView = null;
    btnYesView.setOnClickListener(null);
    btnYesView = null;
  }
}
