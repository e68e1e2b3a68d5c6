/*
 * Wires ChooseIdentityActivity's tv_personal and tv_professional views to personal and
 * professional through debouncing click listeners; unbind detaches them.
 */
package com.dratenia.android.ui.account.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;

/**
 * Assigns no fields on the activity. It only installs the two click handlers on top of the base
 * binding and removes them again in unbind.
 */
public class ChooseIdentityActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseIdentityActivity target;

  /**
   * Kept so unbind can detach the listener from the same view.
   */
  private View viewPersonal;

  private View viewProfessional;

  public ChooseIdentityActivity_ViewBinding(ChooseIdentityActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseIdentityActivity_ViewBinding(final ChooseIdentityActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and the error message names the method.
    view = Utils.findRequiredView(source, R.id.tv_personal, "method 'personal'");
    viewPersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.personal();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_professional, "method 'professional'");
    viewProfessional = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.professional();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseIdentityActivity target = this.target;
    // Unbinding twice fails here, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewPersonal.setOnClickListener(null);
    viewPersonal = null;
    viewProfessional.setOnClickListener(null);
    viewProfessional = null;

    // The base cleanup runs after these listeners are removed.
    super.unbind();
  }
}
