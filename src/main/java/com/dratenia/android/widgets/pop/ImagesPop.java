/*
 * Album popup of the celestial body detail: the album's images in a pager (the Banner with
 * GlideImageLoader, no auto play); a tap outside closes it. The list given to setData is kept, and
 * the pages are rebuilt from it on every show, so a list refilled by the caller shows its current
 * images.
 */
package com.dratenia.android.widgets.pop;

import android.content.Context;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.utils.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ImagesPop extends BasePopupWindow {
    private Banner banner;

    public ImagesPop(Context context) {
        super(context);
        setContentView(onCreateContentView());
        banner = (Banner) findViewById(R.id.banner_images);
        banner.setImageLoader(new GlideImageLoader());
        banner.isAutoPlay(false);
    }

    public void setData(List<String> images) {
        banner.setImages(images);
    }

    /**
     * Shows the popup placed by the given Gravity, e.g. Gravity.CENTER.
     */
    public void showPopupWindow(int gravity) {
        banner.start();
        setPopupGravity(gravity);
        showPopupWindow();
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_images);
    }
}
