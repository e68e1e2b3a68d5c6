package com.dratenia.android.base.utils;

import com.dratenia.android.App;

/**
 * 应用文件目录
 */
public class FileUtil {

    /**
     * 压缩视频的存放目录
     */
    public static final String APP_DIR = App.getInstance().getCacheDir() + "/video";
}
