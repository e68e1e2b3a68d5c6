/*
 * Formats a count for display. Values of ten thousand and up are shown in units of 万 with one
 * decimal.
 */
package com.dratenia.android.base.utils;

/**
 * 数量显示: 一万起显示为"x.x万"
 */
public class NumUtils {

    private static NumUtils instance;

    public static synchronized NumUtils getInstance() {
        if (instance == null) {
            instance = new NumUtils();
        }
        return instance;
    }

    public CharSequence getNum(String num) {
        // Null or non-numeric input makes parseLong throw.
        long n = Long.parseLong(num);
        if (n < 10000) {
            return num;
        }
        // For example, "15300" gives 1.53 and shows "1.5万", while "99999" rounds up to "10.0万".
        return String.format("%.1f万", n / 10000f);
    }
}
