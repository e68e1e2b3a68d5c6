/*
 * Hand-written ButterKnife binding: puts the web_com view into ScheduleFragment's webView field.
 */
package com.dratenia.android.ui.orderdetail.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.widget.web.ComWebView;

public class ScheduleFragment_ViewBinding implements Unbinder {
  private ScheduleFragment target;

  public ScheduleFragment_ViewBinding(ScheduleFragment target, View source) {
    this.target = target;

    // Requires web_com under source as a ComWebView; a missing id or another view class throws,
    // the message quoting field 'webView'.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_com, "field 'webView'", ComWebView.class);
  }

  @Override
  public void unbind() {
    ScheduleFragment target = this.target;
    // Unbind works once: target is nulled before the fragment's webView is cleared, so a second
    // call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
