/*
 * Butter Knife binding for the phone row: it looks up the picker, the delete icon and the number
 * edit text by id in the given view. It assigns them to the holder's package-private fields;
 * unbind nulls all three and may run only once.
 */
package com.c7.android.switchit.ui.dashboard.card.addAditionalPhoneNumber;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;
import com.hbb20.CountryCodePicker;

public class AdditionalPhoneNoViewHolder_ViewBinding implements Unbinder {
  private AdditionalPhoneNoViewHolder target;

  @UiThread
  public AdditionalPhoneNoViewHolder_ViewBinding(AdditionalPhoneNoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or of another type, naming the field. So a layout
    // without any one of these three views fails when the row is created.
    target.ccpDialogCodePicker = Utils.findRequiredViewAsType(source, R.id.ccpDialogCodePicker, "field 'ccpDialogCodePicker'", CountryCodePicker.class);
    target.btnDeleteContact = Utils.findRequiredViewAsType(source, R.id.btnDeleteContact, "field 'btnDeleteContact'", AppCompatImageView.class);
    target.etDialogPhone = Utils.findRequiredViewAsType(source, R.id.etDialogPhone, "field 'etDialogPhone'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdditionalPhoneNoViewHolder target = this.target;
    // Calling unbind twice throws. The target is dropped first, so repeat calls always take this
    // path.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ccpDialogCodePicker = null;
    target.btnDeleteContact = null;
    target.etDialogPhone = null;
  }
}
