/*
 * Binds the load-more holder's progress bar from the item view and clears it on unbind.
 */
package com.c7.android.switchit.base;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class LoadMoreViewHolder_ViewBinding implements Unbinder {
  private LoadMoreViewHolder target;

  @UiThread
  public LoadMoreViewHolder_ViewBinding(LoadMoreViewHolder target, View source) {
    this.target = target;

    // Required lookup: an item layout without prLoadMore fails binding with an error naming the
    // field.
    target.prLoadMore = Utils.findRequiredViewAsType(source, R.id.prLoadMore, "field 'prLoadMore'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadMoreViewHolder target = this.target;
    // A second unbind throws, as target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prLoadMore = null;
  }
}
