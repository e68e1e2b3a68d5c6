/*
 * Binds ConfirmSubActivity's order rows, target list, coupon and price views, and wires the coupon
 * and pay views to chooseCoupon and pay through debouncing click listeners; unbind clears the
 * fields and detaches the listeners.
 */
package com.dratenia.android.ui.subscribe.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.recycler.CommRecyclerView;

/**
 * Extends BaseActivity_ViewBinding: the base binds its views first in the constructor and is
 * unbound last.
 */
public class ConfirmSubActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set while the bindings are live and nulled by unbind.
   */
  private ConfirmSubActivity target;

  /**
   * Kept so unbind can detach the click listeners from tv_coupon and tv_pay.
   */
  private View viewCoupon;

  private View viewPay;

  /**
   * Binds against the window's decor view, so the layout must already be set or the required
   * lookups throw.
   */
  public ConfirmSubActivity_ViewBinding(ConfirmSubActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmSubActivity_ViewBinding(final ConfirmSubActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvObservatory = Utils.findRequiredViewAsType(source, R.id.tv_observatory, "field 'tvObservatory'", TextView.class);
    target.tvTelescope = Utils.findRequiredViewAsType(source, R.id.tv_telescope, "field 'tvTelescope'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llAster = Utils.findRequiredViewAsType(source, R.id.ll_aster, "field 'llAster'", LinearLayout.class);
    target.tvAster = Utils.findRequiredViewAsType(source, R.id.tv_aster, "field 'tvAster'", TextView.class);
    target.llTarget = Utils.findRequiredViewAsType(source, R.id.ll_target, "field 'llTarget'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_target, "field 'recyclerView'", CommRecyclerView.class);
    // tv_coupon is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon' and method 'chooseCoupon'");
    target.tvCoupon = Utils.castView(view, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    viewCoupon = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a quick double
    // tap opens the coupon list or starts payment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCoupon();
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // tv_pay has no field; it is looked up only to attach the pay listener.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'pay'");
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmSubActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNo = null;
    target.tvObservatory = null;
    target.tvTelescope = null;
    target.tvTime = null;
    target.llAster = null;
    target.tvAster = null;
    target.llTarget = null;
    target.recyclerView = null;
    target.tvCoupon = null;
    target.tvPrice = null;

    // Removing the listeners stops the views from holding anonymous classes that reference the
    // activity.
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
    viewPay.setOnClickListener(null);
    viewPay = null;

    // Chained last so the base binding clears its own views after this class's fields and
    // listeners.
    super.unbind();
  }
}
