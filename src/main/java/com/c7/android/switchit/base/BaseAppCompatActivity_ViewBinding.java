/*
 * Binds the activity's toolbar fields to views found under a given root and wires the drawer
 * icon's click to onBackClick; unbind reverses both and may run only once.
 */
package com.c7.android.switchit.base;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class BaseAppCompatActivity_ViewBinding implements Unbinder {
  private BaseAppCompatActivity target;

  private View imgDrawerView;

  @UiThread
  public BaseAppCompatActivity_ViewBinding(BaseAppCompatActivity target) {
    // With no explicit root, views are searched in the window's decor view, which holds the whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseAppCompatActivity_ViewBinding(final BaseAppCompatActivity target, View source) {
    this.target = target;

    View view;
    // Optional lookups leave a field null when the layout has no view with that id.
    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.relToolbar = Utils.findOptionalViewAsType(source, R.id.relToolbar, "field 'relToolbar'", RelativeLayout.class);
    target.ivToolBarLogo = Utils.findOptionalViewAsType(source, R.id.ivToolBarLogo, "field 'ivToolBarLogo'", AppCompatImageView.class);
    target.tvScreenTitle = Utils.findOptionalViewAsType(source, R.id.tvScreenTitle, "field 'tvScreenTitle'", AppCompatTextView.class);
    // imgDrawer is required: a layout without it makes binding fail at once, naming both the field
    // and the click method.
    view = Utils.findRequiredView(source, R.id.imgDrawer, "field 'imgDrawer' and method 'onBackClick'");
    target.imgDrawer = Utils.castView(view, R.id.imgDrawer, "field 'imgDrawer'", AppCompatImageView.class);
    imgDrawerView = view;
    // The debouncing listener ignores a second click that comes in right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAppCompatActivity target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.relToolbar = null;
    target.ivToolBarLogo = null;
    target.tvScreenTitle = null;
    target.imgDrawer = null;

    imgDrawerView.setOnClickListener(null);
    imgDrawerView = null;
  }
}
