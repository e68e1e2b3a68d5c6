/*
 * Ties SetNewPsd's two password fields and its confirm button to views found under a root view.
 * The constructor calls super first so the base binding does its own part. The one-argument
 * constructor uses the activity window's decor view as that root. The target and the button are
 * kept only so unbind can detach the listener and null the fields, after which the object cannot
 * be used again.
 */
package com.dratenia.android.ui.account.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.widget.ClearEditText;

/**
 * Hand-written ButterKnife binding for SetNewPsd: the two password fields, and clicks on the
 * confirm view to confirm. tv_back is wired by the base binding.
 */
public class SetNewPsd_ViewBinding extends BaseActivity_ViewBinding {
  private SetNewPsd target;

  private View btnConfirmView;

  public SetNewPsd_ViewBinding(SetNewPsd target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetNewPsd_ViewBinding(final SetNewPsd target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view is
    // not a ClearEditText.
    target.edSetPsd = Utils.findRequiredViewAsType(source, R.id.ed_set_password, "field 'edSetPsd'", ClearEditText.class);
    target.edConfirmPsd = Utils.findRequiredViewAsType(source, R.id.ed_confirm_password, "field 'edConfirmPsd'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    SetNewPsd target = this.target;
    // this.target is nulled below, so any later call stops here before touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSetPsd = null;
    target.edConfirmPsd = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    super.unbind();
  }
}
