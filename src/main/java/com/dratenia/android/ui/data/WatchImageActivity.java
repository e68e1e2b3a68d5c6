/*
 * Shows one image full screen. start puts the address into the "url" extra, and initViews reads it
 * back and has GlideUtils load it into image_watch.
 */
package com.dratenia.android.ui.data;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.utils.GlideUtils;

/**
 * 全屏看一张图(资讯、天文台、天体详情点大图), 图片地址在"url"里; tv_back 返回。
 */
public class WatchImageActivity extends BaseActivity {

    /**
     * @param isNet 图片是否来自服务器; 调用方都传 true, GlideUtils 对服务器的相对路径和本地绝对路径都能加载, 所以这里不用它
     */
    public static void start(Context context, String url, boolean isNet) {
        Intent intent = new Intent(context, WatchImageActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_watch_image;
    }

    @Override
    public void initViews() {
        ImageView imageView = findViewById(R.id.image_watch);
        // A missing extra yields null, which is handed to GlideUtils unchanged.
        GlideUtils.getInstance().loadImage(this, imageView, getIntent().getStringExtra("url"));
    }
}
