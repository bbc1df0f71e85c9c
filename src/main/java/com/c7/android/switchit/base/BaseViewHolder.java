package com.c7.android.switchit.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.c7.android.switchit.utils.listner.OnRVItemClickListener;

/**
 * Base holder that binds ButterKnife fields and forwards clicks on the whole item view.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private OnRVItemClickListener onRVItemClickListener;

    /**
     * BaseViewHolder is used as a base recyclerview view holder and it forwards item clicks
     * to the given listener
     *
     * @param view                  This is a view object
     * @param onRVItemClickListener This is an item click listener
     */
    public BaseViewHolder(View view, OnRVItemClickListener onRVItemClickListener) {
        super(view);
        ButterKnife.bind(this, view);
        this.onRVItemClickListener = onRVItemClickListener;
        view.setOnClickListener(this);
    }

    /**
     * onClick method will execute to perform onclick listener to view
     *
     * @param view This is a view object
     */
    @Override
    public void onClick(View view) {
        // The position may be RecyclerView.NO_POSITION (-1) while an update is pending, and it is
        // passed on unchanged.
        onRVItemClickListener.onItemClick(view, getAdapterPosition());
    }
}
