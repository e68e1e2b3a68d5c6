/*
 * Sets the activity window to resize when the soft keyboard opens, so the layout shrinks instead
 * of being covered.
 */
package com.dratenia.android.base.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 软键盘弹出时把内容顶上去, 输入框不被挡住
 */
public class SoftHideKeyBoardUtil {

    public static void assistActivity(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
