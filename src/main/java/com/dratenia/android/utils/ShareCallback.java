/*
 * The callback type accepted by Helper.shareOpen, which never invokes it.
 */
package com.dratenia.android.utils;

/**
 * 分享回调(Helper.shareOpen 的最后一个参数)。分享交给系统的分享面板, 它不回报选了哪个应用、成没成功,
 * 所以这两个方法目前不会被调用。
 */
public interface ShareCallback {

    void onShareResult(String type, int code);

    void onShareType(String type);
}
