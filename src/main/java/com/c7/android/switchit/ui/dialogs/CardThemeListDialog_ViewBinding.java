/*
 * Looks up the header, grid and progress bar by id and stores them in CardThemeListDialog's
 * fields, then nulls them again on unbind. A missing id throws when binding, and a second unbind
 * throws IllegalStateException.
 */
package com.c7.android.switchit.ui.dialogs;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class CardThemeListDialog_ViewBinding implements Unbinder {
  private CardThemeListDialog target;

  public CardThemeListDialog_ViewBinding(CardThemeListDialog target, View source) {
    this.target = target;

    target.tvDialogProfileListHeader = Utils.findRequiredViewAsType(source, R.id.tvDialogProfileListHeader, "field 'tvDialogProfileListHeader'", AppCompatTextView.class);
    target.rvProfileList = Utils.findRequiredViewAsType(source, R.id.rvProfileList, "field 'rvProfileList'", RecyclerView.class);
    target.pbProfileList = Utils.findRequiredViewAsType(source, R.id.pbProfileList, "field 'pbProfileList'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CardThemeListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the check above instead of touching the
    // fragment again.
    this.target = null;

    target.tvDialogProfileListHeader = null;
    target.rvProfileList = null;
    target.pbProfileList = null;
  }
}
