package com.dratenia.android.ui.account.view;

import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.widget.ClearEditText;

/**
 * Attaches a LoginActivity to its layout: it stores the account field, password field and checkbox
 * in the activity. It routes clicks on the clause, register, login, forget and other-login views
 * to ys, register, login, forget and vxLogin. Each clicked view is kept in its own field only so
 * unbind can detach its listener afterwards.
 */
public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind; null afterwards is the cleared marker.
   */
  private LoginActivity target;

  private View clauseView;

  private View registerView;

  private View loginView;

  private View forgetView;

  private View otherLoginView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field or method when the id is absent or
    // the view has the wrong type.
    target.edAccount = Utils.findRequiredViewAsType(source, R.id.ed_account, "field 'edAccount'", ClearEditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", ClearEditText.class);
    target.box = Utils.findRequiredViewAsType(source, R.id.box, "field 'box'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_clause, "method 'ys'");
    clauseView = view;
    // Debounced, so a quick second tap is dropped; on the login button this keeps one double tap
    // from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ys();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'register'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'forget'");
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forget();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_login, "method 'vxLogin'");
    otherLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vxLogin();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Throws on a second unbind, since target is already null then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so its getters must not run once bindings
    // are cleared.
    target.edAccount = null;
    target.edPassword = null;
    target.box = null;

    // Removing each listener breaks the link from the views back to the activity.
    clauseView.setOnClickListener(null);
    clauseView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    otherLoginView.setOnClickListener(null);
    otherLoginView = null;

    // The base class's bindings are released last, after this class's own.
    super.unbind();
  }
}
