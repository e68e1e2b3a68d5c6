/*
 * Returns the display height in pixels, taken from the context's current display metrics.
 */
package com.dratenia.android.base.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class DisplayUtils {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
