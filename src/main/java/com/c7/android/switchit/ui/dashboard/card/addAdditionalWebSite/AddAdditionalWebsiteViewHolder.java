/*
 * Row holder for one website entry, made of an edit text and a delete icon. The two fields are
 * filled from the row layout by the matching _ViewBinding class. A tap on the icon passes the row
 * view and its adapter position to the shared click listener.
 */
package com.c7.android.switchit.ui.dashboard.card.addAdditionalWebSite;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseViewHolder;
import com.c7.android.switchit.utils.listner.OnRVItemClickListener;

public class AddAdditionalWebsiteViewHolder extends BaseViewHolder {

    @BindView(R.id.etWebsite)
    AppCompatEditText etWebsite;

    @BindView(R.id.btnDeleteWebSite)
    AppCompatImageView btnDeleteWebSite;

    public AppCompatEditText getEtWebsite() {
        return etWebsite;
    }

    public AppCompatImageView getBtnDeleteWebSite() {
        return btnDeleteWebSite;
    }

    public AddAdditionalWebsiteViewHolder(@NonNull View itemView, OnRVItemClickListener onRVItemClickListener) {
        super(itemView, onRVItemClickListener);

        // This uses the field right after super, so it must already be bound. The position is read
        // at tap time, so it follows moves; it is NO_POSITION (-1) for a row no longer in the
        // data.
        btnDeleteWebSite.setOnClickListener(v -> onRVItemClickListener.onItemClick(itemView, getAdapterPosition()));
    }
}
