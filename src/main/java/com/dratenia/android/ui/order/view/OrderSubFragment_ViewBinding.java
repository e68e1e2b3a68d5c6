/*
 * Hand-written ButterKnife binding: puts the recycle_order_sub view into OrderSubFragment's recyclerView field.
 */
package com.dratenia.android.ui.order.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.recycler.CommRecyclerView;

/**
 * Created with the fragment and its inflated view; the binding keeps the fragment only until
 * unbind.
 */
public class OrderSubFragment_ViewBinding implements Unbinder {
  private OrderSubFragment target;

  public OrderSubFragment_ViewBinding(OrderSubFragment target, View source) {
    this.target = target;

    // Throws at bind time if recycle_order_sub is missing from source or isn't a CommRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_order_sub, "field 'recyclerView'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderSubFragment target = this.target;
    // target is nulled before the field, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
