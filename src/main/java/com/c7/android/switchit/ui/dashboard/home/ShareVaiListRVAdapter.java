/*
 * Binds each share option in the list to a ShareViaViewHolder, showing the option's name and icon.
 */
package com.c7.android.switchit.ui.dashboard.home;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.c7.android.switchit.base.BaseRecyclerAdapter;
import com.c7.android.switchit.utils.ShareViaListVO;
import com.c7.android.switchit.utils.listner.OnRVItemClickListener;

public class ShareVaiListRVAdapter extends BaseRecyclerAdapter<ShareViaListVO,ShareViaViewHolder> {


    public ShareVaiListRVAdapter(Class<ShareViaViewHolder> classes, int id, OnRVItemClickListener listener, RecyclerView rv) {
        super(classes, id, listener, rv);
    }

    @Override
    protected void populateViewHolder(ShareViaViewHolder shareViaViewHolder, ShareViaListVO shareViaListVO, int position) {
        // Layout params are replaced on every bind, so each row spans the full width and wraps its
        // height whatever params it had when inflated.
        shareViaViewHolder.itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        shareViaViewHolder.tvShareViaName.setText(shareViaListVO.getShareVaiName());
        // getShareIcon is used as a drawable resource id, so it must name an existing resource.
        shareViaViewHolder.ivShareViaIcon.setImageResource(shareViaListVO.getShareIcon());
    }
}
