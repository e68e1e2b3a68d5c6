/*
 * Hand-written ButterKnife binding: puts the recycle_order_complete view into OrderCompleteFragment's recyclerView field.
 */
package com.dratenia.android.ui.order.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.recycler.CommRecyclerView;

public class OrderCompleteFragment_ViewBinding implements Unbinder {
  private OrderCompleteFragment target;

  public OrderCompleteFragment_ViewBinding(OrderCompleteFragment target, View source) {
    this.target = target;

    // Fails at bind time, with field 'recyclerView' in the message, when recycle_order_complete is
    // missing from source or is not a CommRecyclerView, so the fragment never runs with this field
    // null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_order_complete, "field 'recyclerView'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderCompleteFragment target = this.target;
    // target is taken and nulled first, so a second unbind hits the null check and throws; then
    // the fragment's recyclerView is cleared and the view can be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
