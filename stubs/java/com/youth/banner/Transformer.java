/* Stand-in for Banner 1.4's com.youth.banner.Transformer: the page transformers the app names. */
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages shrink sideways toward their outer edge while scrolling away.
 */
public class Transformer {

    public static final Class<? extends ViewPager.PageTransformer> Accordion = AccordionTransformer.class;

    /** 翻页时页面以靠边一侧为轴横向收缩，像手风琴 */
    public static class AccordionTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setPivotX(position < 0 ? 0 : page.getWidth());
            page.setScaleX(Math.max(0f, position < 0 ? 1f + position : 1f - position));
        }
    }
}
