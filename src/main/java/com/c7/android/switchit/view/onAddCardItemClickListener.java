package com.c7.android.switchit.view;

/**
 * This is a single-method interface, so a lambda can implement it.
 */
public interface onAddCardItemClickListener {
    /**
     * Invoked when an add-card item is clicked.
     *
     * @param position Position of the clicked item.
     */
    void onAddCardItemClick(int position);
}
