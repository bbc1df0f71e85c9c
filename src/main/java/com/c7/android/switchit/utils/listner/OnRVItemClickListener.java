package com.c7.android.switchit.utils.listner;

import android.view.View;

/**
 * A tap on a list row (or on one of its views) at the given adapter position.
 */
public interface OnRVItemClickListener {
    void onItemClick(View view, int position);
}
