package com.c7.android.switchit.videoplayer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The standard JiaoZi player view (controls, progress, retry layout) as laid out in the card
 * preview. It plays through the media interface passed to setUp, here {@link JZMediaExo}.
 */
public class JzvdStd extends cn.jzvd.JzvdStd {

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
