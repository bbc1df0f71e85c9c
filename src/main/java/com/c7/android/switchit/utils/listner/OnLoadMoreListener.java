package com.c7.android.switchit.utils.listner;

/**
 * Asks for the next page when a list is scrolled near its end.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
