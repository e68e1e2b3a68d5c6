/*
 * Shows the image paths from the "path" extra as a swipeable banner that does not play by itself,
 * loads each path with Glide, and opens at the "position" extra.
 */
package com.dratenia.android.ui.image;

import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.utils.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;

public class ImageDetailActivity extends BaseActivity {

    @BindView(R.id.banner_image)
    Banner banner;

    @Override
    public void initViews() {

        Bundle bundle = getIntent().getExtras();

        // Without extras the banner is left unconfigured.
        if (bundle != null) {

            ArrayList<String> stringList = bundle.getStringArrayList("path");

            // The banner is moved to the "position" extra after start(), so it opens on the tapped image.
            int position = bundle.getInt("position", 0);

            // The Glide loader turns each string path into the picture shown on its page.
            banner.setImageLoader(new GlideImageLoader());

            banner.setImages(stringList);

            banner.setBannerAnimation(Transformer.Accordion);

            // With autoplay off, only the user's swipes change the page; the next line enables
            // those swipes.
            banner.isAutoPlay(false);

            banner.setViewPagerIsScroll(true);

            banner.setIndicatorGravity(BannerConfig.CENTER);

            banner.start();

            banner.setCurrentItem(position);

        }
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_image;
    }
}
