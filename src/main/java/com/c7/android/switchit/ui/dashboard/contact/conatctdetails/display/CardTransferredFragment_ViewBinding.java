/*
 * Connects the three view fields of CardTransferredFragment to views found by id under a given
 * root, and clears them again in unbind. Lookups go through ButterKnife's required-view helpers,
 * which raise an error when a view is missing or has the wrong type.
 */
package com.c7.android.switchit.ui.dashboard.contact.conatctdetails.display;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class CardTransferredFragment_ViewBinding implements Unbinder {
  private CardTransferredFragment target;

  public CardTransferredFragment_ViewBinding(CardTransferredFragment target, View source) {
    this.target = target;

    target.ftvTitle = Utils.findRequiredViewAsType(source, R.id.ftvTitle, "field 'ftvTitle'", AppCompatTextView.class);
    target.vContactDivider = Utils.findRequiredView(source, R.id.vContactDivider, "field 'vContactDivider'");
    target.rvCardTransferred = Utils.findRequiredViewAsType(source, R.id.rvCardTransferred, "field 'rvCardTransferred'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CardTransferredFragment target = this.target;
    // Clearing target below makes a second unbind call fail here instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ftvTitle = null;
    target.vContactDivider = null;
    target.rvCardTransferred = null;
  }
}
