/*
 * Holds the title text, icon and cell layout of one add-card row; AddCardViewHolder_ViewBinding
 * fills these fields and AddCardAdapter reads them.
 */
package com.c7.android.switchit.ui.dashboard.card;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseViewHolder;
import com.c7.android.switchit.utils.listner.OnRVItemClickListener;

public class AddCardViewHolder extends BaseViewHolder {

    /**
     * The bound fields are package-private so the binding class in this package can assign and
     * clear them.
     */
    @BindView(R.id.tvDashBord)
    AppCompatTextView tvDashBord;
    @BindView(R.id.imgIcon)
    AppCompatImageView imgIcon;
    @BindView(R.id.llCell)
    LinearLayout llCell;

    public AddCardViewHolder(View itemView, OnRVItemClickListener mItemClickListener) {
        super(itemView, mItemClickListener);
        // Sends taps on the whole row to this holder, which BaseViewHolder must make a click
        // listener for this call to compile.
        itemView.setOnClickListener(this);

    }
}
