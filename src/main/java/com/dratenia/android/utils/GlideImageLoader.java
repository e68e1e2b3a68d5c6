/*
 * Banner image loader that hands each path to GlideUtils; the path is cast to String, so any other
 * type throws ClassCastException.
 */
package com.dratenia.android.utils;

import android.content.Context;
import android.widget.ImageView;

import com.dratenia.android.base.utils.GlideUtils;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图的图片加载
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideUtils.getInstance().loadImage(context, imageView, (String) path);
    }
}
