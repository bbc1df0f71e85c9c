/*
 * Butter Knife binding for FragmentContainerActivity: the constructor finds the required progress
 * bar in the given view tree and assigns it to the activity's field, and unbind clears that field
 * before the parent binding unbinds.
 */
package com.c7.android.switchit.ui.dashboard;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseAppCompatActivity_ViewBinding;

public class FragmentContainerActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private FragmentContainerActivity target;

  public FragmentContainerActivity_ViewBinding(FragmentContainerActivity target) {
    // Binds against the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public FragmentContainerActivity_ViewBinding(FragmentContainerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.pbOutLookProcess = Utils.findRequiredViewAsType(source, R.id.pbOutLookProcess, "field 'pbOutLookProcess'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FragmentContainerActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbOutLookProcess = null;

    super.unbind();
  }
}
