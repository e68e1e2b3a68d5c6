/*
 * Binds ScActivity's RadioGroup field on top of the base activity bindings and clears it again on
 * unbind.
 */
package com.dratenia.android.ui.sc.view;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;

public class ScActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScActivity target;

  public ScActivity_ViewBinding(ScActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScActivity_ViewBinding(ScActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if R.id.rg_sc is missing from the source view or is not a RadioGroup.
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg_sc, "field 'rg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    ScActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg = null;

    super.unbind();
  }
}
