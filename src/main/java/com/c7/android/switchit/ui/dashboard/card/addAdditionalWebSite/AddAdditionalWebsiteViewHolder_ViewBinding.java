/*
 * Butter Knife binding for the website row: it finds the edit text and delete icon by id in the
 * given view and stores them in the holder's package-private fields. unbind nulls those fields and
 * may run only once.
 */
package com.c7.android.switchit.ui.dashboard.card.addAdditionalWebSite;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class AddAdditionalWebsiteViewHolder_ViewBinding implements Unbinder {
  private AddAdditionalWebsiteViewHolder target;

  @UiThread
  public AddAdditionalWebsiteViewHolder_ViewBinding(AddAdditionalWebsiteViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, and names the field in the
    // message.
    target.etWebsite = Utils.findRequiredViewAsType(source, R.id.etWebsite, "field 'etWebsite'", AppCompatEditText.class);
    target.btnDeleteWebSite = Utils.findRequiredViewAsType(source, R.id.btnDeleteWebSite, "field 'btnDeleteWebSite'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAdditionalWebsiteViewHolder target = this.target;
    // A second unbind throws. this.target is cleared before the fields, so a later call always
    // sees null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etWebsite = null;
    target.btnDeleteWebSite = null;
  }
}
