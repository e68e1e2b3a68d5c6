/*
 * Stand-in for XTabLayout (com.androidkun.xtablayout.XTabLayout): material's TabLayout does the work;
 * setupWithViewPager, setTabMode and MODE_SCROLLABLE are inherited from it.
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
