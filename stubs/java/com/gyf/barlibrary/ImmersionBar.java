/*
 * Stand-in for ImmersionBar 2.x (com.gyf.barlibrary.ImmersionBar). init() really colours the status
 * bar from the colour resource, asks for dark status bar icons (API 23+; below that the colour is
 * darkened by the given alpha instead) and sets fitsSystemWindows on the content view's first child.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

public class ImmersionBar {

    private Activity activity;
    private boolean fits;
    private int colorRes;
    private boolean darkFont;
    private float darkAlpha;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fits = fits;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        this.colorRes = colorRes;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont, float darkAlpha) {
        this.darkFont = darkFont;
        this.darkAlpha = darkAlpha;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        // If statusBarColor was never called, colorRes stays 0 and getColor throws
        // Resources.NotFoundException here, whereas ImmersionBar itself falls back to a
        // transparent status bar.
        int color = ContextCompat.getColor(activity, colorRes);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= 23) {
            flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else if (darkFont) {
            // 不支持深色图标时把状态栏颜色压暗，保证白色图标可见
            color = ColorUtils.blendARGB(color, Color.BLACK, darkAlpha);
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        decor.setSystemUiVisibility(flags);
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fits);
        }
    }

    public void destroy() {
        activity = null;
    }
}
