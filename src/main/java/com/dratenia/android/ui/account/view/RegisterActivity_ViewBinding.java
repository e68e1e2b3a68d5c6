/*
 * Binds RegisterActivity's views under a source view. Four ClearEditText fields and tvCode are
 * assigned directly into the activity, and four views get debouncing click listeners that forward
 * to its methods. Each clickable view is also kept here so unbind can remove its listener. unbind
 * sets the activity fields and this binding's own references to null, then hands over to the base
 * binding; it works only once.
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
 * Hand-written ButterKnife binding for RegisterActivity: the four input fields and the code label,
 * and clicks on the code label, register, login and back views to sendCode, register, login and
 * back. tv_back's listener replaces the one the base binding set.
 */
public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterActivity target;

  private View tvCodeView;

  private View registerView;

  private View loginView;

  private View backView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the default lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each field lookup throws if its id is missing or the view is not a ClearEditText, and the
    // error message names the field.
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", ClearEditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", ClearEditText.class);
    target.edSetPsd = Utils.findRequiredViewAsType(source, R.id.ed_set_password, "field 'edSetPsd'", ClearEditText.class);
    target.edConfirmPsd = Utils.findRequiredViewAsType(source, R.id.ed_confirm_password, "field 'edConfirmPsd'", ClearEditText.class);
    // tv_code is looked up once and used for both the tvCode field and the sendCode click.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'sendCode'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'register'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'login'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Throws on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPhone = null;
    target.edCode = null;
    target.edSetPsd = null;
    target.edConfirmPsd = null;
    target.tvCode = null;

    // The listeners are removed so the views no longer call into the released activity.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The base cleanup comes last, after this class's own references are cleared.
    super.unbind();
  }
}
