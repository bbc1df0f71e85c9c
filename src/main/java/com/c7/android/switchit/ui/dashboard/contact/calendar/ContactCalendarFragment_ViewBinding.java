/*
 * Binds the event form views of a ContactCalendarFragment and sends clicks on four of them to the
 * fragment's onClick. The constructor finds each required view in the source view and casts it to
 * its field type. For the start date, end date, cancel and save views, it also keeps the untyped
 * View in a field of this class and installs a debouncing click listener. unbind reverses both
 * steps: it nulls the fragment's fields, then detaches the four listeners. It must follow the
 * constructor and may run only once.
 */
package com.c7.android.switchit.ui.dashboard.contact.calendar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class ContactCalendarFragment_ViewBinding implements Unbinder {
  private ContactCalendarFragment target;

  /**
   * This field and the three below keep the clickable views so that unbind can detach their
   * listeners after the fragment's own fields have been nulled.
   */
  private View startDateView;

  private View endDateView;

  private View cancelView;

  private View saveView;

  public ContactCalendarFragment_ViewBinding(final ContactCalendarFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; it is only valid between its assignment and the next
    // one.
    View view;
    target.etCCEventTitle = Utils.findRequiredViewAsType(source, R.id.etCCEventTitle, "field 'etCCEventTitle'", AppCompatEditText.class);
    // The view is found untyped first, then cast, because the same View gets both the typed field
    // and the click listener. The quoted text names both the field and the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.etCCEventStartDate, "field 'etCCEventStartDate' and method 'onClick'");
    target.etCCEventStartDate = Utils.castView(view, R.id.etCCEventStartDate, "field 'etCCEventStartDate'", AppCompatEditText.class);
    startDateView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, so the fragment must tell the views apart by
        // the id of p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etCCEventEndDate, "field 'etCCEventEndDate' and method 'onClick'");
    target.etCCEventEndDate = Utils.castView(view, R.id.etCCEventEndDate, "field 'etCCEventEndDate'", AppCompatEditText.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCCEventDesc = Utils.findRequiredViewAsType(source, R.id.etCCEventDesc, "field 'etCCEventDesc'", AppCompatEditText.class);
    // The three switches and two layouts are bound without listeners; any reaction to them is set
    // up elsewhere.
    target.swCCEventOutlook = Utils.findRequiredViewAsType(source, R.id.swCCEventOutlook, "field 'swCCEventOutlook'", SwitchCompat.class);
    target.rlOutlook = Utils.findRequiredViewAsType(source, R.id.rlOutlook, "field 'rlOutlook'", RelativeLayout.class);
    target.swCCEventGoogle = Utils.findRequiredViewAsType(source, R.id.swCCEventGoogle, "field 'swCCEventGoogle'", SwitchCompat.class);
    target.swCCEventSystem = Utils.findRequiredViewAsType(source, R.id.swCCEventSystem, "field 'swCCEventSystem'", SwitchCompat.class);
    target.rlGoogle = Utils.findRequiredViewAsType(source, R.id.rlGoogle, "field 'rlGoogle'", RelativeLayout.class);
    target.svCCEventScroll = Utils.findRequiredViewAsType(source, R.id.svCCEventScroll, "field 'svCCEventScroll'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btnCCEventCancel, "field 'btnCCEventCancel' and method 'onClick'");
    target.btnCCEventCancel = Utils.castView(view, R.id.btnCCEventCancel, "field 'btnCCEventCancel'", AppCompatButton.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCCEventSave, "field 'btnCCEventSave' and method 'onClick'");
    target.btnCCEventSave = Utils.castView(view, R.id.btnCCEventSave, "field 'btnCCEventSave'", AppCompatButton.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCCEventButtons = Utils.findRequiredViewAsType(source, R.id.llCCEventButtons, "field 'llCCEventButtons'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContactCalendarFragment target = this.target;
    // A second unbind throws here, and so do the listener removals below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCCEventTitle = null;
    target.etCCEventStartDate = null;
    target.etCCEventEndDate = null;
    target.etCCEventDesc = null;
    target.swCCEventOutlook = null;
    target.rlOutlook = null;
    target.swCCEventGoogle = null;
    target.swCCEventSystem = null;
    target.rlGoogle = null;
    target.svCCEventScroll = null;
    target.btnCCEventCancel = null;
    target.btnCCEventSave = null;
    target.llCCEventButtons = null;

    // Here all four views are non-null: the constructor either set every one of them or threw
    // before this binding existed.
    startDateView.setOnClickListener(null);
    startDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
