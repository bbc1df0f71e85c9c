/*
 * Fills ProfileThemeListViewHolder's five view fields from the row view on construction and clears
 * them in unbind. Each lookup is required and typed, so a missing id or a view of the wrong class
 * fails at construction rather than later in the adapter.
 */
package com.c7.android.switchit.ui.dialogs.dialogView;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;
import com.c7.android.switchit.view.TriangleThemeView;

public class ProfileThemeListViewHolder_ViewBinding implements Unbinder {
  private ProfileThemeListViewHolder target;

  @UiThread
  public ProfileThemeListViewHolder_ViewBinding(ProfileThemeListViewHolder target, View source) {
    this.target = target;

    // Both previews are TriangleThemeView. The adapter colors triVItemProfileTheme's body and top
    // bar but only the top bar of triVItemSideBar.
    target.triVItemProfileTheme = Utils.findRequiredViewAsType(source, R.id.triVItemProfileTheme, "field 'triVItemProfileTheme'", TriangleThemeView.class);
    target.triVItemSideBar = Utils.findRequiredViewAsType(source, R.id.triVItemSideBar, "field 'triVItemSideBar'", TriangleThemeView.class);
    target.relAddTheme = Utils.findRequiredViewAsType(source, R.id.relAddTheme, "field 'relAddTheme'", RelativeLayout.class);
    target.relThemeBack = Utils.findRequiredViewAsType(source, R.id.relThemeBack, "field 'relThemeBack'", RelativeLayout.class);
    target.imgAddTheme = Utils.findRequiredViewAsType(source, R.id.imgAddTheme, "field 'imgAddTheme'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileThemeListViewHolder target = this.target;
    // Guards against a second unbind: target is nulled just below, so a repeat call throws here
    // instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.triVItemProfileTheme = null;
    target.triVItemSideBar = null;
    target.relAddTheme = null;
    target.relThemeBack = null;
    target.imgAddTheme = null;
  }
}
