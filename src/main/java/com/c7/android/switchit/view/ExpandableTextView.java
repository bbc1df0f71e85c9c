package com.c7.android.switchit.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Text view that toggles between a few lines and its full text with an animation (at.blogc's
 * ExpandableTextView). A view given no android:maxLines collapses to {@link #COLLAPSED_LINES}
 * lines, so notes built in code collapse too.
 */
public class ExpandableTextView extends at.blogc.android.views.ExpandableTextView {

    static final int COLLAPSED_LINES = 3;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        // The base class keeps getMaxLines() from its constructor as the collapsed line count.
        super(context, attrs);
        setMaxLines(getMaxLines());
    }

    /**
     * The collapsed line count: android:maxLines, or COLLAPSED_LINES when it was not given.
     */
    @Override
    public int getMaxLines() {
        int lines = super.getMaxLines();
        return lines == Integer.MAX_VALUE ? COLLAPSED_LINES : lines;
    }
}
