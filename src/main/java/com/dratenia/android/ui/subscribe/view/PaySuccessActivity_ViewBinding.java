/*
 * Wires PaySuccessActivity's tv_check and tv_home views to check and home through debouncing click
 * listeners. Each view is kept in a field so that unbind can remove its listener. No activity
 * fields are bound, so unbind only detaches listeners before delegating to the base binding.
 */
package com.dratenia.android.ui.subscribe.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;

public class PaySuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PaySuccessActivity target;

  private View view7f0902a0;

  private View view7f0902be;

  /**
   * With no source view given, binds against the activity window's decor view.
   */
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and the message names the
    // method being wired.
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'check'");
    view7f0902a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home, "method 'home'");
    view7f0902be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.home();
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0902a0.setOnClickListener(null);
    view7f0902a0 = null;
    view7f0902be.setOnClickListener(null);
    view7f0902be = null;

    super.unbind();
  }
}
