/*
 * Assigns the five view fields of a CardTransferredViewHolder from its row view by id, with a type
 * check for each, and sets them back to null on unbind. A missing id or a view of the wrong type
 * raises an error while the binding is being built. Calling unbind a second time throws
 * IllegalStateException, because the first call clears target.
 */
package com.c7.android.switchit.ui.dashboard.contact.conatctdetails.display;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;

public class CardTransferredViewHolder_ViewBinding implements Unbinder {
  private CardTransferredViewHolder target;

  public CardTransferredViewHolder_ViewBinding(CardTransferredViewHolder target, View source) {
    this.target = target;

    target.collapsButton = Utils.findRequiredViewAsType(source, R.id.collapsButton, "field 'collapsButton'", RelativeLayout.class);
    target.ftvCardTitle = Utils.findRequiredViewAsType(source, R.id.ftvCardTitle, "field 'ftvCardTitle'", AppCompatTextView.class);
    target.stvCardDetails = Utils.findRequiredViewAsType(source, R.id.stvCardDetails, "field 'stvCardDetails'", AppCompatTextView.class);
    target.cardTransferredExpandableLayout = Utils.findRequiredViewAsType(source, R.id.cardTransferredExpandableLayout, "field 'cardTransferredExpandableLayout'", ExpandableLinearLayout.class);
    // viewEndDivider is looked up as a plain View, so no type check applies to it.
    target.viewEndDivider = Utils.findRequiredView(source, R.id.viewEndDivider, "field 'viewEndDivider'");
  }

  @Override
  public void unbind() {
    CardTransferredViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields is what makes a repeat unbind hit the check
    // above.
    this.target = null;

    target.collapsButton = null;
    target.ftvCardTitle = null;
    target.stvCardDetails = null;
    target.cardTransferredExpandableLayout = null;
    target.viewEndDivider = null;
  }
}
