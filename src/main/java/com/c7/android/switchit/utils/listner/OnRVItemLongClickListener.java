package com.c7.android.switchit.utils.listner;

import android.view.View;

/**
 * A long press on a list row at the given adapter position.
 */
public interface OnRVItemLongClickListener {
    void onRVItemLongClick(View view, int position);
}
