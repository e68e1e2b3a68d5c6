/*
 * Static helpers that show or hide the soft keyboard through InputMethodManager, and that color a
 * keyword inside a string with a foreground color span.
 */
package com.dratenia.android.base.utils;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘和文字着色工具
 */
public class AppUtil {

    /**
     * 隐藏软键盘
     */
    public static void hideInput(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view in the window works here, because only its window token is passed.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 弹出软键盘
     */
    public static void showInput(Activity activity, EditText editText) {
        // The EditText takes focus first, since showSoftInput acts only on the view that has input
        // focus.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 文字中的关键字着色
     */
    public static SpannableString matcherSearchTextColor(int color, String text, String keyword) {
        SpannableString string = new SpannableString(text);
        // Only the first match is colored, and matching is case-sensitive. For example, text
        // "Andromeda galaxy" with keyword "galaxy" gets a span from 10 to 16.
        int start = text.indexOf(keyword);
        if (start >= 0) {
            string.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return string;
    }
}
