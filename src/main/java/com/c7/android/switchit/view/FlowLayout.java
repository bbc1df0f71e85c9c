package com.c7.android.switchit.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Lays its children out left to right, wrapping to a new row when one is full (wefika's
 * FlowLayout).
 */
public class FlowLayout extends com.wefika.flowlayout.FlowLayout {

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
