/*
 * Shows a ComWebView that loads either a web address or a raw HTML string. The static start method
 * packs the content under "url" with an "isUrl" flag, and initViews reads both back to choose how
 * to load it.
 */
package com.dratenia.android.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.widget.web.ComWebView;

public class ComWebActivity extends BaseActivity {
    @BindView(R.id.web_com)
    ComWebView webView;

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            final String url = bundle.getString("url");
            // When the key is absent this gives false, so the string is rendered as HTML.
            boolean isUrl = bundle.getBoolean("isUrl");
            if (isUrl) {
                webView.loadWeb(url);
            }else {
                // "url" carries raw HTML content in this case
                webView.getWebView().loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
            }
        }
    }

    /**
     * These keys must match the ones read in initViews. For example, start(ctx, "<p>Hi</p>",
     * false) renders that markup instead of fetching an address.
     */
    public static void start(Context context , String url , boolean isUrl){
        Bundle bundle = new Bundle();
        bundle.putString("url" , url);
        bundle.putBoolean("isUrl" , isUrl);

        Intent intent = new Intent(context , ComWebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_com_web;
    }
}
