/*
 * Declares an empty class that holds no state or behavior.
 */
package com.dratenia.android.wxapi;

public class WxContract {
}
