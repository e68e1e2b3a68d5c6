/* Stand-in for Banner 1.4's com.youth.banner.BannerConfig: the indicator gravity the app passes. */
package com.youth.banner;

import android.view.Gravity;

public class BannerConfig {
    public static final int CENTER = Gravity.CENTER_HORIZONTAL;
}
