/*
 * Shows a web page in a ComWebView: start puts the url into the intent under "url", and initViews
 * reads it back and passes it through GlideUtils.getUrl before loading it.
 */
package com.dratenia.android.ui.orderdetail;

import android.content.Context;
import android.content.Intent;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.utils.GlideUtils;
import com.dratenia.android.base.widget.web.ComWebView;

/**
 * 进入观测: 打开订单的实时观测页面(web_url; 服务器给的相对地址按 base_url 补全)。
 */
public class WebViewActivity extends BaseActivity {

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initViews() {
        ComWebView webView = findViewById(R.id.web_com);
        // Because the url comes only from the intent, the activity has to be opened with that
        // extra, as start does.
        webView.loadWeb(GlideUtils.getUrl(this, getIntent().getStringExtra("url")));
    }
}
