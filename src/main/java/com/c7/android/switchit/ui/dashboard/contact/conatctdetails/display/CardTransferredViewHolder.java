/*
 * Holds the views of one transferred-card row and builds the rotation animation that
 * CardTransferredAdapter plays on the expand button. CardTransferredViewHolder_ViewBinding assigns
 * the views, and the holder registers itself as the click listener of the whole row.
 */
package com.c7.android.switchit.ui.dashboard.contact.conatctdetails.display;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseViewHolder;
import com.c7.android.switchit.utils.listner.OnRVItemClickListener;
import com.github.aakira.expandablelayout.ExpandableLayout;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.github.aakira.expandablelayout.Utils;

public class CardTransferredViewHolder extends BaseViewHolder {

    @BindView(R.id.collapsButton)
    RelativeLayout collapsButton;
    @BindView(R.id.ftvCardTitle)
    AppCompatTextView ftvCardTitle;
    @BindView(R.id.stvCardDetails)
    AppCompatTextView stvCardDetails;
    @BindView(R.id.cardTransferredExpandableLayout)
    ExpandableLinearLayout cardTransferredExpandableLayout;
    @BindView(R.id.viewEndDivider)
    View viewEndDivider;

    public CardTransferredViewHolder(View itemView, OnRVItemClickListener onRvItemClickListener) {
        super(itemView, onRvItemClickListener);
        itemView.setOnClickListener(this);

    }

    /**
     * Animates the view's rotation property from one angle to the other over 300 ms at a constant
     * rate. The caller must call start; for example, 0 to 180 turns the button over when a section
     * opens.
     */
    public ObjectAnimator createRotateAnimator(final View target, final float from, final float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
        animator.setDuration(300);
        animator.setInterpolator(Utils.createInterpolator(Utils.LINEAR_INTERPOLATOR));
        return animator;
    }

    private void onClickButton(final ExpandableLayout expandableLayout) {
        expandableLayout.toggle();
    }
}
