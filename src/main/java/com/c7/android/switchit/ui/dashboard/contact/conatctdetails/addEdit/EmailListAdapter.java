/*
 * Shows email addresses in the rows of the mobile-number view holder and item layout. All list
 * handling comes from BaseRecyclerAdapter, and this class only fills one row per model.
 */
package com.c7.android.switchit.ui.dashboard.contact.conatctdetails.addEdit;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.c7.android.switchit.base.BaseRecyclerAdapter;
import com.c7.android.switchit.ui.dashboard.contact.conatctdetails.addEdit.model.uimodel.EmailListModel;
import com.c7.android.switchit.utils.listner.OnRVItemClickListener;

public class EmailListAdapter extends BaseRecyclerAdapter<EmailListModel, MobileNumberListViewHolder> {

    public EmailListAdapter(Class<MobileNumberListViewHolder> viewHolderClass, @LayoutRes int viewHolderLayoutId, OnRVItemClickListener onItemClickListener, RecyclerView recyclerView) {
        super(viewHolderClass, viewHolderLayoutId, onItemClickListener, recyclerView);
    }

    @Override
    protected void populateViewHolder(MobileNumberListViewHolder viewHolder, EmailListModel model, int position) {

        String email = model.getEmail();

        // TextUtils.isEmpty covers both null and "". EmailListFragment marks a removed email by
        // setting it to "", so such rows collapse to GONE while keeping their position. The else
        // branch must reset the row to VISIBLE because holders are recycled and may arrive hidden.
        if (TextUtils.isEmpty(email)) {
            viewHolder.llMobileNumberItem.setVisibility(View.GONE);
        } else {
            viewHolder.llMobileNumberItem.setVisibility(View.VISIBLE);
            viewHolder.stvMobileNumber.setText(email);
        }
    }
}
