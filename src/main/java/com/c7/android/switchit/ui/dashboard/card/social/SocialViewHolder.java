/*
 * Holds the four views of one grid tile, which SocialViewHolder_ViewBinding assigns by id. The
 * constructor registers the holder as the click listener of the whole item view. A tap anywhere on
 * the tile therefore goes through BaseViewHolder's click handling to the OnRVItemClickListener
 * passed in.
 */
package com.c7.android.switchit.ui.dashboard.card.social;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseViewHolder;
import com.c7.android.switchit.utils.listner.OnRVItemClickListener;
import com.c7.android.switchit.view.CircleImageView;

public class SocialViewHolder extends BaseViewHolder {

    @BindView(R.id.ivItemSOLinkLogo)
    CircleImageView ivItemSOLinkLogo;
    @BindView(R.id.ivItemSOLinkIsFiled)
    CircleImageView ivItemSOLinkIsFiled;
    @BindView(R.id.tvItemSOLinkTitle)
    AppCompatTextView tvItemSOLinkTitle;
    @BindView(R.id.llItemContainer)
    RelativeLayout llItemContainer;

    public SocialViewHolder(View itemView, OnRVItemClickListener onRVItemClickListener) {
        super(itemView, onRVItemClickListener);
        itemView.setOnClickListener(this);
    }
}
