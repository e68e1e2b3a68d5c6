package com.dratenia.android.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * 分享: 把链接、标题和文字交给系统的分享面板(Intent.ACTION_SEND + Intent.createChooser)。
 * 图片地址和图标是给带缩略图的分享平台用的, 纯文字分享用不到。
 */
public class Helper {

    private static Helper helper;

    public static synchronized Helper getHelp() {
        if (helper == null) {
            helper = new Helper();
        }
        return helper;
    }

    /**
     * @param url      分享的网页链接
     * @param title    标题
     * @param text     描述文字, 链接接在它后面
     * @param imageUrl 缩略图地址(可为null), 不用
     * @param icon     缩略图图标, 不用
     * @param callback 系统分享面板不回报结果, 不调用
     */
    public CustomShareListener shareOpen(Activity activity, String url, String title, String text, String imageUrl,
                                         int icon, ShareCallback callback) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text + "\n" + url);
        activity.startActivity(Intent.createChooser(intent, "分享"));
        return new CustomShareListener();
    }
}
