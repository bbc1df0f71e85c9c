/*
 * Shows phone numbers in the shared mobile-number rows, formatting each with its entry's country
 * code through Utils.getFormatedNumber. Empty numbers hide their row just as EmailListAdapter
 * hides blank emails, and the base adapter does everything else.
 */
package com.c7.android.switchit.ui.dashboard.contact.conatctdetails.addEdit;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.c7.android.switchit.base.BaseRecyclerAdapter;
import com.c7.android.switchit.ui.dashboard.contact.conatctdetails.addEdit.model.uimodel.MobileListModel;
import com.c7.android.switchit.utils.Utils;
import com.c7.android.switchit.utils.listner.OnRVItemClickListener;

public class MobileNumberAdapter extends BaseRecyclerAdapter<MobileListModel, MobileNumberListViewHolder> {

    public MobileNumberAdapter(Class<MobileNumberListViewHolder> viewHolderClass, @LayoutRes int viewHolderLayoutId, OnRVItemClickListener onItemClickListener, RecyclerView recyclerView) {
        super(viewHolderClass, viewHolderLayoutId, onItemClickListener, recyclerView);
    }

    @Override
    protected void populateViewHolder(@NonNull MobileNumberListViewHolder viewHolder, MobileListModel model, int position) {

        String mobileNo = model.getMobileNo();
        // A null or empty number hides the row. The else branch must restore VISIBLE because a
        // recycled holder may still be hidden from an earlier blank entry.
        if (TextUtils.isEmpty(mobileNo)) {
            viewHolder.llMobileNumberItem.setVisibility(View.GONE);
        } else {
            viewHolder.llMobileNumberItem.setVisibility(View.VISIBLE);
            // The display text depends on both the stored number and the model's country code, so
            // changing either changes what the row shows.
            viewHolder.stvMobileNumber.setText(Utils.getFormatedNumber(mobileNo,model.getCountryCode()));
        }
    }
}
