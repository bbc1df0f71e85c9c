/*
 * Row holder for one phone entry: a country code picker, a number edit text and a delete icon. The
 * fields are filled from the row layout by the matching _ViewBinding class. The adapter reaches
 * them through the getters to attach its listeners and set values. A tap on delete passes the row
 * view and its adapter position to the click listener.
 */
package com.c7.android.switchit.ui.dashboard.card.addAditionalPhoneNumber;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseViewHolder;
import com.c7.android.switchit.utils.listner.OnRVItemClickListener;
import com.hbb20.CountryCodePicker;

public class AdditionalPhoneNoViewHolder extends BaseViewHolder {

    @BindView(R.id.ccpDialogCodePicker)
    CountryCodePicker ccpDialogCodePicker;

    @BindView(R.id.btnDeleteContact)
    AppCompatImageView btnDeleteContact;

    @BindView(R.id.etDialogPhone)
    AppCompatEditText etDialogPhone;

    public CountryCodePicker getCcpDialogCodePicker() {
        return ccpDialogCodePicker;
    }

    public AppCompatEditText getEtDialogPhone() {
        return etDialogPhone;
    }

    public AppCompatImageView getBtnDeleteContact() {
        return btnDeleteContact;
    }

    public AdditionalPhoneNoViewHolder(@NonNull View itemView, OnRVItemClickListener onRVItemClickListener) {
        super(itemView, onRVItemClickListener);

        // This needs the fields bound during super. The position is read when tapped, not when
        // built, and is NO_POSITION (-1) once the row has left the data.
        btnDeleteContact.setOnClickListener(
                v -> onRVItemClickListener.onItemClick(itemView, getAdapterPosition()));
    }
}
