/*
 * Binds the contacts fragment's views from an inflated layout into the fragment's fields and
 * routes clicks on two image views to the fragment's onViewClicked. The constructor does all
 * lookups at once; unbind later clears those fields and detaches the listeners. The fragment must
 * not use the bound fields after unbind, and unbind may run only once.
 */
package com.c7.android.switchit.ui.dashboard.contact;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

import io.github.kobakei.materialfabspeeddial.FabSpeedDial;

public class ContactsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ContactsFragment target;

  /**
   * Kept only so unbind can remove the click listener from the clear-search view.
   */
  private View view7f0a01ef;

  /**
   * Kept only so unbind can remove the click listener from the date-range view.
   */
  private View view7f0a01f2;

  public ContactsFragment_ViewBinding(final ContactsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change breaks binding at once rather than leaving a null field.
    target.tvContactListEmpty = Utils.findRequiredViewAsType(source, R.id.tvContactListEmpty, "field 'tvContactListEmpty'", AppCompatTextView.class);
    target.rvItemContact = Utils.findRequiredViewAsType(source, R.id.rvItemContact, "field 'rvItemContact'", RecyclerView.class);
    target.srlContactList = Utils.findRequiredViewAsType(source, R.id.srlContactList, "field 'srlContactList'", SwipeRefreshLayout.class);
    target.fabScanCard = Utils.findRequiredViewAsType(source, R.id.fabScanCard, "field 'fabScanCard'", FabSpeedDial.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", AppCompatEditText.class);
    // This view is both a field and a click source, so it is found first and then cast, and the
    // same view object is stored for unbind.
    view = Utils.findRequiredView(source, R.id.ivClearSearch, "field 'ivClearSearch' and method 'onViewClicked'");
    target.ivClearSearch = Utils.castView(view, R.id.ivClearSearch, "field 'ivClearSearch'", AppCompatImageView.class);
    view7f0a01ef = view;
    // The debouncing listener ignores repeat clicks in quick succession; both views share the
    // fragment's onViewClicked, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSearchBarContainer = Utils.findRequiredViewAsType(source, R.id.rlSearchBarContainer, "field 'rlSearchBarContainer'", RelativeLayout.class);
    target.llSearchBarContainer = Utils.findRequiredViewAsType(source, R.id.llSearchBarContainer, "field 'llSearchBarContainer'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ContentLoadingProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ivDateRangeSelect, "field 'ivDateRangeSelect' and method 'onViewClicked'");
    target.ivDateRangeSelect = Utils.castView(view, R.id.ivDateRangeSelect, "field 'ivDateRangeSelect'", AppCompatImageView.class);
    view7f0a01f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContactsFragment target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContactListEmpty = null;
    target.rvItemContact = null;
    target.srlContactList = null;
    target.fabScanCard = null;
    target.etSearch = null;
    target.ivClearSearch = null;
    target.rlSearchBarContainer = null;
    target.llSearchBarContainer = null;
    target.progressBar = null;
    target.ivDateRangeSelect = null;

    // Removing the listeners drops the anonymous classes' references to the fragment.
    view7f0a01ef.setOnClickListener(null);
    view7f0a01ef = null;
    view7f0a01f2.setOnClickListener(null);
    view7f0a01f2 = null;
  }
}
