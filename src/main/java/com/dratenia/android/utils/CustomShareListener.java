package com.dratenia.android.utils;

/**
 * Helper.shareOpen 返回的一次分享, 调用方把它存在字段里。系统分享面板打开后不再回报什么, 所以它没有成员。
 */
public class CustomShareListener {
}
