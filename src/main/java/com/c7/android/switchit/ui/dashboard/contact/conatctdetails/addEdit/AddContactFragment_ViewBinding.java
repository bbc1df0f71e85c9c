/*
 * Looks up the add-contact layout's views by id in the given source view, casts them and stores
 * them on an AddContactFragment. Clicks on four of those views are routed to the fragment's single
 * onViewClicked handler. The constructor does all the binding, and unbind later reverses it: it
 * clears the fragment's fields and detaches the listeners. unbind may be called only once per
 * instance, because a second call throws.
 */
package com.c7.android.switchit.ui.dashboard.contact.conatctdetails.addEdit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;
import com.c7.android.switchit.view.CircleImageView;
import com.hbb20.CountryCodePicker;

public class AddContactFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what lets a repeated unbind be detected and rejected.
   */
  private AddContactFragment target;

  /**
   * This and the next three View fields hold the four clickable views only so that unbind can
   * remove their click listeners. Nothing else reads them.
   */
  private View view7f0a01ea;

  private View view7f0a01eb;

  private View view7f0a00af;

  private View view7f0a00b0;

  @UiThread
  public AddContactFragment_ViewBinding(final AddContactFragment target, View source) {
    this.target = target;

    // Scratch holder, reused for each of the four views that need both a field and a click
    // listener.
    View view;
    target.ivAddContactProfile = Utils.findRequiredViewAsType(source, R.id.ivAddContactProfile, "field 'ivAddContactProfile'", CircleImageView.class);
    // Fetched untyped first because the same view is then cast into the field and also kept for
    // attaching and later removing a listener.
    view = Utils.findRequiredView(source, R.id.ivAddConactProfileEdit, "field 'ivAddConactProfileEdit' and method 'onViewClicked'");
    target.ivAddConactProfileEdit = Utils.castView(view, R.id.ivAddConactProfileEdit, "field 'ivAddConactProfileEdit'", CircleImageView.class);
    view7f0a01ea = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the previous one has been
    // handled, so rapid taps do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this one handler, so the fragment must tell them apart by
        // p0's id. A new clickable view needs a matching case there.
        target.onViewClicked(p0);
      }
    });
    target.rlProfileRound = Utils.findRequiredViewAsType(source, R.id.rlProfileRound, "field 'rlProfileRound'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivAddContactCard, "field 'ivAddContactCard' and method 'onViewClicked'");
    target.ivAddContactCard = Utils.castView(view, R.id.ivAddContactCard, "field 'ivAddContactCard'", AppCompatImageView.class);
    view7f0a01eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pbQRCode = Utils.findRequiredViewAsType(source, R.id.pbQRCode, "field 'pbQRCode'", ProgressBar.class);
    target.rlCardImage = Utils.findRequiredViewAsType(source, R.id.rlCardImage, "field 'rlCardImage'", RelativeLayout.class);
    target.etAddContactFirstName = Utils.findRequiredViewAsType(source, R.id.etAddContactFirstName, "field 'etAddContactFirstName'", AppCompatEditText.class);
    target.etAddContactLastName = Utils.findRequiredViewAsType(source, R.id.etAddContactLastName, "field 'etAddContactLastName'", AppCompatEditText.class);
    target.llFLNameContainer = Utils.findRequiredViewAsType(source, R.id.llFLNameContainer, "field 'llFLNameContainer'", LinearLayout.class);
    target.etContactCompanyName = Utils.findRequiredViewAsType(source, R.id.etContactCompanyName, "field 'etContactCompanyName'", AppCompatEditText.class);
    target.etContactTitle = Utils.findRequiredViewAsType(source, R.id.etContactTitle, "field 'etContactTitle'", AppCompatEditText.class);
    target.ccpAddContactCodePicker = Utils.findRequiredViewAsType(source, R.id.ccpAddContactCodePicker, "field 'ccpAddContactCodePicker'", CountryCodePicker.class);
    target.etAddContactPrimaryPhone = Utils.findRequiredViewAsType(source, R.id.etAddContactPrimaryPhone, "field 'etAddContactPrimaryPhone'", AppCompatEditText.class);
    target.llAddPrimaryNumber = Utils.findRequiredViewAsType(source, R.id.llAddPrimaryNumber, "field 'llAddPrimaryNumber'", LinearLayout.class);
    target.llAddContactFragmentContainer = Utils.findRequiredViewAsType(source, R.id.llAddContactFragmentContainer, "field 'llAddContactFragmentContainer'", LinearLayout.class);
    target.etPrimaryEmail = Utils.findRequiredViewAsType(source, R.id.etPrimaryEmail, "field 'etPrimaryEmail'", AppCompatEditText.class);
    target.llAddContactFragmentContainerForEmail = Utils.findRequiredViewAsType(source, R.id.llAddContactFragmentContainerForEmail, "field 'llAddContactFragmentContainerForEmail'", LinearLayout.class);
    target.etAddContactNotes = Utils.findRequiredViewAsType(source, R.id.etAddContactNotes, "field 'etAddContactNotes'", AppCompatEditText.class);
    target.llAddContactMain = Utils.findRequiredViewAsType(source, R.id.llAddContactMain, "field 'llAddContactMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAddContactCancel, "field 'btnAddContactCancel' and method 'onViewClicked'");
    target.btnAddContactCancel = Utils.castView(view, R.id.btnAddContactCancel, "field 'btnAddContactCancel'", AppCompatButton.class);
    view7f0a00af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddContactSave, "field 'btnAddContactSave' and method 'onViewClicked'");
    target.btnAddContactSave = Utils.castView(view, R.id.btnAddContactSave, "field 'btnAddContactSave'", AppCompatButton.class);
    view7f0a00b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAddContactButtons = Utils.findRequiredViewAsType(source, R.id.llAddContactButtons, "field 'llAddContactButtons'", LinearLayout.class);
    target.etWebAddress = Utils.findRequiredViewAsType(source, R.id.etWebAddress, "field 'etWebAddress'", AppCompatEditText.class);
    target.etStreet = Utils.findRequiredViewAsType(source, R.id.etStreet, "field 'etStreet'", AppCompatEditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'etCity'", AppCompatEditText.class);
    target.etState = Utils.findRequiredViewAsType(source, R.id.etState, "field 'etState'", AppCompatEditText.class);
    target.etZipCode = Utils.findRequiredViewAsType(source, R.id.etZipCode, "field 'etZipCode'", AppCompatEditText.class);
  }

  /**
   * Teardown runs in a fixed order. Clearing this.target first makes a second call throw, nulling
   * the fragment's fields drops its references to the old views, and removing the listeners ends
   * the views' hold on the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddContactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAddContactProfile = null;
    target.ivAddConactProfileEdit = null;
    target.rlProfileRound = null;
    target.ivAddContactCard = null;
    target.pbQRCode = null;
    target.rlCardImage = null;
    target.etAddContactFirstName = null;
    target.etAddContactLastName = null;
    target.llFLNameContainer = null;
    target.etContactCompanyName = null;
    target.etContactTitle = null;
    target.ccpAddContactCodePicker = null;
    target.etAddContactPrimaryPhone = null;
    target.llAddPrimaryNumber = null;
    target.llAddContactFragmentContainer = null;
    target.etPrimaryEmail = null;
    target.llAddContactFragmentContainerForEmail = null;
    target.etAddContactNotes = null;
    target.llAddContactMain = null;
    target.btnAddContactCancel = null;
    target.btnAddContactSave = null;
    target.llAddContactButtons = null;
    target.etWebAddress = null;
    target.etStreet = null;
    target.etCity = null;
    target.etState = null;
    target.etZipCode = null;

    // The anonymous listeners capture the final target parameter, so leaving them attached would
    // keep the fragment reachable from these views after unbind.
    view7f0a01ea.setOnClickListener(null);
    view7f0a01ea = null;
    view7f0a01eb.setOnClickListener(null);
    view7f0a01eb = null;
    view7f0a00af.setOnClickListener(null);
    view7f0a00af = null;
    view7f0a00b0.setOnClickListener(null);
    view7f0a00b0 = null;
  }
}
