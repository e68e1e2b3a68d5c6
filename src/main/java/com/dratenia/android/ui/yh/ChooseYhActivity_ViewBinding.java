/*
 * Binds the recyclerView field to R.id.recycle_yh, searching the window's decor view when no
 * source is given, and clears that field on unbind.
 */
package com.dratenia.android.ui.yh;

import android.view.View;

import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.recycler.CommRecyclerView;

public class ChooseYhActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseYhActivity target;

  public ChooseYhActivity_ViewBinding(ChooseYhActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseYhActivity_ViewBinding(ChooseYhActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws at bind time if the layout has no CommRecyclerView with this id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_yh, "field 'recyclerView'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseYhActivity target = this.target;
    // Guards against unbinding twice, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
