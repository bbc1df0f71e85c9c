/*
 * Binds the email-list layout's four views onto an EmailListFragment and sends clicks on the add
 * icon to its onClick. unbind clears those fields and the listener, and a second unbind throws
 * because target is already null.
 */
package com.c7.android.switchit.ui.dashboard.contact.conatctdetails.addEdit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class EmailListFragment_ViewBinding implements Unbinder {
  private EmailListFragment target;

  /**
   * Kept only so that unbind can detach the add icon's click listener.
   */
  private View view7f0a01ed;

  @UiThread
  public EmailListFragment_ViewBinding(final EmailListFragment target, View source) {
    this.target = target;

    View view;
    target.rvEmail = Utils.findRequiredViewAsType(source, R.id.rvEmail, "field 'rvEmail'", RecyclerView.class);
    target.ftvEmailTitle = Utils.findRequiredViewAsType(source, R.id.ftvEmailTitle, "field 'ftvEmailTitle'", AppCompatTextView.class);
    // Fetched untyped because the view is both cast into the field and given a debounced listener
    // that calls onClick.
    view = Utils.findRequiredView(source, R.id.ivAddNewEmailField, "field 'ivAddNewEmailField' and method 'onClick'");
    target.ivAddNewEmailField = Utils.castView(view, R.id.ivAddNewEmailField, "field 'ivAddNewEmailField'", ImageView.class);
    view7f0a01ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAddEmailContainer = Utils.findRequiredViewAsType(source, R.id.llAddEmailContainer, "field 'llAddEmailContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind fails at the null check instead of
    // touching freed fields.
    this.target = null;

    target.rvEmail = null;
    target.ftvEmailTitle = null;
    target.ivAddNewEmailField = null;
    target.llAddEmailContainer = null;

    // The listener captures the fragment, so it is removed to stop the view keeping the fragment
    // reachable.
    view7f0a01ed.setOnClickListener(null);
    view7f0a01ed = null;
  }
}
