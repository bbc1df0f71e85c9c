/*
 * Puts the row's title and divider views into ProfileListViewHolder when constructed from the row
 * view, and nulls them in unbind. unbind may run once; a second call throws IllegalStateException.
 */
package com.c7.android.switchit.ui.dialogs.dialogView;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class ProfileListViewHolder_ViewBinding implements Unbinder {
  private ProfileListViewHolder target;

  @UiThread
  public ProfileListViewHolder_ViewBinding(ProfileListViewHolder target, View source) {
    this.target = target;

    target.tvItemProfileTitle = Utils.findRequiredViewAsType(source, R.id.tvItemProfileTitle, "field 'tvItemProfileTitle'", AppCompatTextView.class);
    // viewLine is looked up as a plain View with no type cast, so any view type with this id is
    // accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemProfileTitle = null;
    target.viewLine = null;
  }
}
