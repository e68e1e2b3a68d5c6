/*
 * Wraps a WebView in a pull-to-refresh layout with a progress bar, configures it once at
 * construction and tracks whether the last load reported an error. Both constructors run
 * initViews, which inflates the layout into this view, looks up the three children and installs
 * the refresh, scroll and web callbacks. Callers load pages through loadWeb, which clears the
 * error flag, and read the flag back with getError. A swipe only notifies the registered
 * OnWebRefreshListener, which is left to do any reloading.
 */
package com.dratenia.android.base.widget.web;

import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratenia.android.R;

public class ComWebView extends LinearLayout {

  private SwipeRefreshLayout swipeRefreshLayout;
  private MyWebView webView;
  private ProgressBar progressBar;
  private OnWebRefreshListener onWebRefreshListener;
  private boolean isError = false;

  public ComWebView(Context context) {
    super(context, null);
    initViews(context, null);
  }

  public ComWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context, attrs);
  }

  private void initViews(Context context, AttributeSet attrs) {
    // Attaches the inflated layout to this view, so the three lookups below need ids pb_web,
    // web_js and swipe in it; a missing one leaves a null field that crashes on first use.
    LayoutInflater.from(context).inflate(R.layout.base_js_web_view, this, true);
    progressBar = findViewById(R.id.pb_web);
    webView = findViewById(R.id.web_js);
    swipeRefreshLayout = findViewById(R.id.swipe);
    webView.setViewGroup(swipeRefreshLayout);
    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    // Cache and history are cleared on every construction, so each instance starts with no earlier
    // pages to go back to.
    webView.clearCache(true);
    webView.clearHistory();
    webView.requestFocus();
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setBuiltInZoomControls(true);
    settings.setBlockNetworkImage(true);
    settings.setDomStorageEnabled(true);
    // Called on this layout itself, not on the WebView; only the constant comes from WebView.
    setOverScrollMode(WebView.OVER_SCROLL_NEVER);
    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    settings.setJavaScriptCanOpenWindowsAutomatically(true);
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
      // The check is strictly greater than LOLLIPOP, so API 21 itself keeps the default
      // mixed-content mode. A secure page loads nothing over plain HTTP.
      settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }
    // Image blocking switched on above is switched off here, so after construction network images
    // load normally.
    settings.setBlockNetworkImage(false);
    swipeRefreshLayout.setOnRefreshListener(
        new SwipeRefreshLayout.OnRefreshListener() {
          @Override
          public void onRefresh() {
            if (onWebRefreshListener != null) {
              onWebRefreshListener.webRefresh();
            }
            // The spinner stops as soon as the listener returns, without waiting for any reload it
            // started.
            swipeRefreshLayout.setRefreshing(false);
          }
        });
    swipeRefreshLayout.setOnChildScrollUpCallback(
        new SwipeRefreshLayout.OnChildScrollUpCallback() {
          @Override
          public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
            // Reporting the page as scrollable whenever it is scrolled down keeps the pull gesture
            // for page scrolling, so a refresh triggers only at scroll position 0.
            return webView.getScrollY() > 0;
          }
        });

    webView.setWebChromeClient(
        new WebChromeClient() {
          @Override
          public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressBar.setProgress(newProgress);
          }
        });
    webView.setWebViewClient(
        new WebViewClient() {
          @Override
          public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every certificate error cancels that load.
            handler.cancel();
          }

          @Override
          public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http and https links load into this same WebView and count as handled; any other
            // scheme returns false, leaving WebView to process it itself.
            if (url.startsWith("http://") || url.startsWith("https://")) {
              view.loadUrl(url);
              return true;
            } else {
              return false;
            }
          }

          @Override
          public void onReceivedError(
              WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // This overload also fires for failed subresources, so one failed image marks the
            // whole page as in error until the next loadWeb.
            isError = true;
          }
        });
  }

  public WebView getWebView() {
    // Null only when the views were never inflated.
    return webView;
  }

  public void loadWeb(String url) {
    Log.d("getPage", String.valueOf(url));
    // A null or empty url is only logged; nothing loads and the error flag keeps its old value.
    if (url != null && !url.isEmpty()) {
      webView.loadUrl(url);
      isError = false;
    }
  }

  /**
   * Reflects errors since the last loadWeb call; reloads started some other way do not reset it.
   */
  public boolean getError() {
    return isError;
  }

  public void setOnWebRefreshListener(OnWebRefreshListener onWebRefreshListener) {
    this.onWebRefreshListener = onWebRefreshListener;
  }

  public interface OnWebRefreshListener {
    void webRefresh();
  }
}
