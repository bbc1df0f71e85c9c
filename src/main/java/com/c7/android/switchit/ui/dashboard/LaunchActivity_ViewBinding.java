/*
 * Stores LaunchActivity's fragment container and bottom navigation bar in its fields, on top of
 * the base activity bindings, and clears them on unbind. The constructor runs the base binding
 * first. unbind clears this class's fields before handing off to the base.
 */
package com.c7.android.switchit.ui.dashboard;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseAppCompatActivity_ViewBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class LaunchActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private LaunchActivity target;

  public LaunchActivity_ViewBinding(LaunchActivity target) {
    // With no root view given, views are found in the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LaunchActivity_ViewBinding(LaunchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", LinearLayout.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottomNavHome, "field 'bottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    LaunchActivity target = this.target;
    // A second unbind throws here, before the base bindings are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;
    target.bottomNavigationView = null;

    super.unbind();
  }
}
