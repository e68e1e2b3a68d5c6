/*
 * Hand-written ButterKnife binding: puts the recycle_order_all view into OrderAllFragment's recyclerView field.
 */
package com.dratenia.android.ui.order.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.recycler.CommRecyclerView;

public class OrderAllFragment_ViewBinding implements Unbinder {
  private OrderAllFragment target;

  public OrderAllFragment_ViewBinding(OrderAllFragment target, View source) {
    this.target = target;

    // Finds recycle_order_all under source and casts it; a missing id or wrong view class throws,
    // and the message names field 'recyclerView' to show which binding failed.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_order_all, "field 'recyclerView'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderAllFragment target = this.target;
    // Repeat calls throw because target is nulled on the first one; the fragment's recyclerView is
    // then cleared so it does not keep the old view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
