/*
 * Looks up BindPhoneActivity's views under a source view, stores them in the activity's fields and
 * attaches click handlers; unbind undoes all of it. The clickable views are also kept in this
 * object's own fields, because unbind still needs them after it clears the activity's fields.
 * unbind may run only once.
 */
package com.dratenia.android.ui.account.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.widget.ClearEditText;

/**
 * Hand-written ButterKnife binding for BindPhoneActivity: the phone and code fields and the code
 * label, and clicks on the code label and confirm views to sendCode and bind. tv_back is wired by
 * the base binding.
 */
public class BindPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindPhoneActivity target;

  private View tvCodeView;

  private View btnConfirmView;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as the lookup root, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", ClearEditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", ClearEditText.class);
    // One lookup serves both the tvCode field and the sendCode click handler.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'sendCode'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    // Debouncing listeners drop rapid repeated taps, so a quick double tap does not start two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'bind'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bind();
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPhone = null;
    target.edCode = null;
    target.tvCode = null;

    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    // This class's own cleanup runs first, then the base binding releases what it set up.
    super.unbind();
  }
}
