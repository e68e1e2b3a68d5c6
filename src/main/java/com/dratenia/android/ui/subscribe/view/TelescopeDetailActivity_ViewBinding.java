/*
 * Binds TelescopeDetailActivity's schedule list and its choose tip; unbind clears them.
 */
package com.dratenia.android.ui.subscribe.view;

import android.view.View;

import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.recycler.CommRecyclerView;

/**
 * Holds target from construction until unbind; with no listeners to detach, unbind only nulls the
 * two fields and calls the base.
 */
public class TelescopeDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TelescopeDetailActivity target;

  public TelescopeDetailActivity_ViewBinding(TelescopeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TelescopeDetailActivity_ViewBinding(TelescopeDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_telescope_detail, "field 'recyclerView'", CommRecyclerView.class);
    // tvTips is bound as a plain View, so no cast check is made on it.
    target.tvTips = Utils.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
  }

  @Override
  public void unbind() {
    TelescopeDetailActivity target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvTips = null;

    super.unbind();
  }
}
