/*
 * Binds ProfessionalSubActivity's rows and wires the observatory, telescope, time, target and
 * submit views to their handler methods through debouncing click listeners; unbind clears the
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

public class ProfessionalSubActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind nulls it first and checks it to reject a
   * second call.
   */
  private ProfessionalSubActivity target;

  /**
   * Each of these view fields is kept only so unbind can remove the listener set on that view.
   */
  private View viewObservatory;

  private View viewTelescope;

  private View viewTime;

  private View viewTarget;

  private View viewSubmit;

  public ProfessionalSubActivity_ViewBinding(ProfessionalSubActivity target) {
    // Uses the window's decor view as the search root, so every id below has to exist somewhere in
    // the activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  public ProfessionalSubActivity_ViewBinding(final ProfessionalSubActivity target, View source) {
    // Java runs the base binding's constructor first, so its bindings are done before any lookup
    // below.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent,
    // so a missing row fails at bind time, not at the first tap.
    view = Utils.findRequiredView(source, R.id.tv_observatory, "field 'tvObservatory' and method 'chooseObservatory'");
    target.tvObservatory = Utils.castView(view, R.id.tv_observatory, "field 'tvObservatory'", TextView.class);
    viewObservatory = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the first one has been
    // handled, so a quick double tap calls chooseObservatory once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseObservatory();
      }
    });
    // Time zone and coupon rows are bound as plain fields and get no click handler.
    target.llTimeZone = Utils.findRequiredViewAsType(source, R.id.ll_time_zone, "field 'llTimeZone'", LinearLayout.class);
    target.tvTimeZone = Utils.findRequiredViewAsType(source, R.id.tv_time_zone, "field 'tvTimeZone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_telescope, "field 'tvTelescope' and method 'chooseTelescope'");
    target.tvTelescope = Utils.castView(view, R.id.tv_telescope, "field 'tvTelescope'", TextView.class);
    viewTelescope = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseTelescope();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'chooseTime'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_target, "field 'tvTarget' and method 'chooseTarget'");
    target.tvTarget = Utils.castView(view, R.id.tv_target, "field 'tvTarget'", TextView.class);
    viewTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseTarget();
      }
    });
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // tv_submit is looked up for its click only; the activity has no field for it, so viewSubmit
    // is its only reference here.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    ProfessionalSubActivity target = this.target;
    // Because target is nulled right after this check, a second unbind throws here instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvObservatory = null;
    target.llTimeZone = null;
    target.tvTimeZone = null;
    target.tvTelescope = null;
    target.tvTime = null;
    target.tvTarget = null;
    target.llCoupon = null;
    target.tvCoupon = null;
    target.tvPrice = null;

    // Removing the listeners drops the anonymous classes' captured target, so the activity can no
    // longer be reached through these views.
    viewObservatory.setOnClickListener(null);
    viewObservatory = null;
    viewTelescope.setOnClickListener(null);
    viewTelescope = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewTarget.setOnClickListener(null);
    viewTarget = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    // The base binding is cleared last, after this subclass's fields and listeners.
    super.unbind();
  }
}
