/*
 * Connects the activity's webView field to the R.id.web_com view when bound, and clears that field
 * on unbind. The one-argument constructor searches the window's decor view.
 */
package com.dratenia.android.ui.web;

import android.view.View;

import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.widget.web.ComWebView;

public class ComWebActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ComWebActivity target;

  public ComWebActivity_ViewBinding(ComWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComWebActivity_ViewBinding(ComWebActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails at bind time if the layout has no ComWebView with this id, rather than leaving the
    // field null.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_com, "field 'webView'", ComWebView.class);
  }

  @Override
  public void unbind() {
    ComWebActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
