/*
 * Shows the activity_web layout and passes the "url" extra to its ComWebView.
 */
package com.dratenia.android.ui;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.widget.web.ComWebView;

/**
 * 网页: 打开传入的"url"(网址或 file:///android_asset/ 下的页面)
 */
public class WebActivity extends BaseActivity {

    @Override
    protected int createLayout() {
        return R.layout.activity_web;
    }

    @Override
    public void initViews() {
        ComWebView webView = findViewById(R.id.web_com);
        // getStringExtra returns null if the extra is missing, and that null is passed to loadWeb.
        webView.loadWeb(getIntent().getStringExtra("url"));
    }
}
