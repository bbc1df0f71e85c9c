/*
 * Binds twelve views of a contact list row to the fields of a ContactsRVviewHolder and clears them
 * again later. The constructor looks up each view by resource id inside the row's root view and
 * stores it, cast to the field's class, on the holder. unbind sets those fields and the stored
 * holder to null. The constructor must run before unbind, and unbind may run only once.
 */
package com.c7.android.switchit.ui.dashboard.contact;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;
import com.c7.android.switchit.view.CircleImageView;
import com.c7.android.switchit.view.ExpandableTextView;

public class ContactsRVviewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind knows which holder to clear; it is set to null on unbind, and that null is
   * how a second unbind is detected.
   */
  private ContactsRVviewHolder target;

  public ContactsRVviewHolder_ViewBinding(ContactsRVviewHolder target, View source) {
    this.target = target;

    // If the id is absent from the row, or the view is not of the given class, this throws, and
    // the quoted text names the field in the message; no field after the failing one gets set.
    target.tvItemContactName = Utils.findRequiredViewAsType(source, R.id.tvItemContactName, "field 'tvItemContactName'", AppCompatTextView.class);
    target.tvItemContactNumber = Utils.findRequiredViewAsType(source, R.id.tvItemContactNumber, "field 'tvItemContactNumber'", AppCompatTextView.class);
    target.tvItemContactEmailId = Utils.findRequiredViewAsType(source, R.id.tvItemContactEmailId, "field 'tvItemContactEmailId'", AppCompatTextView.class);
    target.tvItemContactTimeCard = Utils.findRequiredViewAsType(source, R.id.tvItemContactTimeCard, "field 'tvItemContactTimeCard'", AppCompatTextView.class);
    // The notes view is bound as the project's ExpandableTextView rather than a plain text view,
    // so the row layout must use that class for this id.
    target.tvItemContactNotes = Utils.findRequiredViewAsType(source, R.id.tvItemContactNotes, "field 'tvItemContactNotes'", ExpandableTextView.class);
    target.ivItemContactContactPic = Utils.findRequiredViewAsType(source, R.id.ivItemContactContactPic, "field 'ivItemContactContactPic'", CircleImageView.class);
    target.ivItemContactSelection = Utils.findRequiredViewAsType(source, R.id.ivItemContactSelection, "field 'ivItemContactSelection'", AppCompatImageView.class);
    target.ivItemContactPhone = Utils.findRequiredViewAsType(source, R.id.ivItemContactPhone, "field 'ivItemContactPhone'", AppCompatImageView.class);
    target.ivItemContactNote = Utils.findRequiredViewAsType(source, R.id.ivItemContactNote, "field 'ivItemContactNote'", AppCompatImageView.class);
    target.ivItemContactCalendar = Utils.findRequiredViewAsType(source, R.id.ivItemContactCalendar, "field 'ivItemContactCalendar'", AppCompatImageView.class);
    target.ivItemContactCamera = Utils.findRequiredViewAsType(source, R.id.ivItemContactCamera, "field 'ivItemContactCamera'", AppCompatImageView.class);
    target.llItemContactContainer = Utils.findRequiredViewAsType(source, R.id.llItemContactContainer, "field 'llItemContactContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContactsRVviewHolder target = this.target;
    // A second call fails here rather than silently doing nothing, so callers must unbind each
    // binding exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields are nulled, so a second unbind always
    // reaches the check above and throws.
    this.target = null;

    target.tvItemContactName = null;
    target.tvItemContactNumber = null;
    target.tvItemContactEmailId = null;
    target.tvItemContactTimeCard = null;
    target.tvItemContactNotes = null;
    target.ivItemContactContactPic = null;
    target.ivItemContactSelection = null;
    target.ivItemContactPhone = null;
    target.ivItemContactNote = null;
    target.ivItemContactCalendar = null;
    target.ivItemContactCamera = null;
    target.llItemContactContainer = null;
  }
}
