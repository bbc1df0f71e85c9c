package com.c7.android.switchit.base;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.c7.android.switchit.R;
import com.c7.android.switchit.utils.listner.OnRVItemClickListener;

/**
 * Holder for the progress row at the end of a list. Its layout must contain prLoadMore, which
 * ButterKnife binds in the base constructor.
 */
public class LoadMoreViewHolder extends BaseViewHolder {
    @BindView(R.id.prLoadMore)
    ProgressBar prLoadMore;

    /**
     * LoadMoreViewHolder is used as a recyclerview view holder for the load more progress item
     *
     * @param view                  This is a view object
     * @param onRVItemClickListener This is an item click listener
     */
    public LoadMoreViewHolder(View view, OnRVItemClickListener onRVItemClickListener) {
        super(view, onRVItemClickListener);
    }
}
