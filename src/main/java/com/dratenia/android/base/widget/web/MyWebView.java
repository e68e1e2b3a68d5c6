/*
 * A WebView that turns a given container's enabled state on or off from its vertical scroll
 * position. Nothing happens until setViewGroup is called.
 */
package com.dratenia.android.base.widget.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * 放在下拉刷新里的WebView: 只有滚到顶部时才允许下拉刷新
 */
public class MyWebView extends WebView {

    private ViewGroup viewGroup;

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (viewGroup != null) {
            // t is the new vertical offset. The container is enabled only at 0, and it is updated
            // only when the scroll position changes.
            viewGroup.setEnabled(t == 0);
        }
    }
}
