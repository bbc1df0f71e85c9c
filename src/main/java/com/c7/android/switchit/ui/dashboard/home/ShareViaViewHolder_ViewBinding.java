/*
 * Looks up the icon, name and container views of a share-option row by id and stores them in the
 * holder's fields. unbind clears them and may run only once; a second call throws. No click
 * listeners are set here, because the holder registers its own.
 */
package com.c7.android.switchit.ui.dashboard.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class ShareViaViewHolder_ViewBinding implements Unbinder {
  private ShareViaViewHolder target;

  public ShareViaViewHolder_ViewBinding(ShareViaViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws while the binding is being built.
    target.ivShareViaIcon = Utils.findRequiredViewAsType(source, R.id.ivShareViaIcon, "field 'ivShareViaIcon'", ImageView.class);
    target.tvShareViaName = Utils.findRequiredViewAsType(source, R.id.tvShareViaName, "field 'tvShareViaName'", AppCompatTextView.class);
    target.llItemContainer = Utils.findRequiredViewAsType(source, R.id.llItemContainer, "field 'llItemContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShareViaViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShareViaIcon = null;
    target.tvShareViaName = null;
    target.llItemContainer = null;
  }
}
