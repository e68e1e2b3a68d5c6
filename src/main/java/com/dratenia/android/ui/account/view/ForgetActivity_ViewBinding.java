package com.dratenia.android.ui.account.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.widget.ClearEditText;

/**
 * Connects a ForgetActivity to its layout: it finds the phone, code, code-label and confirm views
 * under the given root and stores them in the activity's fields. It also wires clicks on the code
 * label, confirm button and back view to sendCode, confirm and back. unbind reverses all of this
 * and may be called only once.
 */
public class ForgetActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private ForgetActivity target;

  private View tvCodeView;

  private View btnConfirmView;

  private View backView;

  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Uses the window's decor view as root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup fail, and the quoted text names the
    // field in that error.
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", ClearEditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'sendCode'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    // The debouncing listener drops clicks that follow an accepted one in quick succession, so a
    // double tap does not request two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'confirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    // The back view is needed only for its click, so no activity field keeps it.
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
    ForgetActivity target = this.target;
    // A second unbind fails here instead of working on views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPhone = null;
    target.edCode = null;
    target.tvCode = null;
    target.btnConfirm = null;

    // Detaching each listener drops the views' link back to the activity.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
