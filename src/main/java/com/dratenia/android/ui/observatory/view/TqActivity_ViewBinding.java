/*
 * Connects TqActivity to its layout by assigning its web view and title view from the source view,
 * with no click handlers; unbind clears both fields once and throws if called again.
 */
package com.dratenia.android.ui.observatory.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.widget.web.ComWebView;

public class TqActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TqActivity target;

  public TqActivity_ViewBinding(TqActivity target) {
    // Uses the window's decor view as the source, so both ids must be in the activity layout, or
    // findRequiredViewAsType throws.
    this(target, target.getWindow().getDecorView());
  }

  public TqActivity_ViewBinding(TqActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_com, "field 'webView'", ComWebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.include_tv, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TqActivity target = this.target;
    // target is cleared just below, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tvTitle = null;

    super.unbind();
  }
}
