package com.c7.android.switchit.videoplayer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for the JiaoZi player base class. The player state the screens use from here is
 * static and lives in the library: the WiFi tip flag, back handling and releasing every player.
 */
public abstract class Jzvd extends cn.jzvd.Jzvd {

    public Jzvd(Context context) {
        super(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
