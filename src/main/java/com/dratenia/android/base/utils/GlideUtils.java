/*
 * Loads images into ImageViews through Glide after getUrl has normalised the address. The
 * singleton holds no state; getInstance only gives access to the instance methods.
 */
package com.dratenia.android.base.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.android.R;

/**
 * 图片加载。服务器给的相对路径拼上服务器地址(资源 base_url), 本地文件的绝对路径照用。
 */
public class GlideUtils {

    private static GlideUtils instance;

    public static synchronized GlideUtils getInstance() {
        if (instance == null) {
            instance = new GlideUtils();
        }
        return instance;
    }

    public static String getUrl(Context context, String url) {
        if (url == null || url.contains("://") || url.startsWith("/")) {
            return url;
        }
        // No separator is added, so base_url plus "img/a.png" are joined as they stand and the
        // slash must come from one side.
        return context.getString(R.string.base_url) + url;
    }

    public void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(getUrl(context, url)).into(imageView);
    }

    public void loadImage(Context context, ImageView imageView, String url, int placeholder) {
        // The same drawable shows while loading and when loading fails.
        Glide.with(context).load(getUrl(context, url)).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * 圆角图片
     */
    public void loadImageRoundYH(Context context, ImageView imageView, String url) {
        // Glide's RoundedCorners radius is in pixels, so 12 does not scale with screen density.
        Glide.with(context).load(getUrl(context, url)).apply(RequestOptions.bitmapTransform(new RoundedCorners(12))).into(imageView);
    }
}
