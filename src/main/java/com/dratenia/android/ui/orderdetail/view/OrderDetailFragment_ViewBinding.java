/*
 * Binds OrderDetailFragment's annotated fields to views under the given root and routes tv_detail
 * clicks to detail(). Every lookup is required, so a layout missing any of these ids fails in the
 * constructor rather than later. unbind reverses this: it nulls each field, removes the click
 * listener, and refuses a second call.
 */
package com.dratenia.android.ui.orderdetail.view;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.recycler.CommRecyclerView;

public class OrderDetailFragment_ViewBinding implements Unbinder {
  private OrderDetailFragment target;

  /**
   * Held so that unbind can detach the click listener from the same view.
   */
  private View detailView;

  @UiThread
  public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
    this.target = target;

    // Used only for tv_detail, the one id that is both a bound field and a click target.
    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAster = Utils.findRequiredViewAsType(source, R.id.tv_aster, "field 'tvAster'", TextView.class);
    target.llAster = Utils.findRequiredViewAsType(source, R.id.ll_aster, "field 'llAster'", LinearLayout.class);
    target.tvTelescope = Utils.findRequiredViewAsType(source, R.id.tv_telescope, "field 'tvTelescope'", TextView.class);
    target.tvObservationTime = Utils.findRequiredViewAsType(source, R.id.tv_observation_time, "field 'tvObservationTime'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderOfTime = Utils.findRequiredViewAsType(source, R.id.tv_order_of_time, "field 'tvOrderOfTime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_parameter, "field 'recyclerView'", CommRecyclerView.class);
    target.tvYes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tvYes'", CheckedTextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", CheckedTextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.llAuto = Utils.findRequiredViewAsType(source, R.id.ll_auto, "field 'llAuto'", LinearLayout.class);
    target.viewTab = Utils.findRequiredView(source, R.id.view_tab, "field 'viewTab'");
    target.viewAuto = Utils.findRequiredView(source, R.id.view_auto, "field 'viewAuto'");
    // tv_detail is looked up once and used twice: cast into tvGcJd and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvGcJd' and method 'detail'");
    target.tvGcJd = Utils.castView(view, R.id.tv_detail, "field 'tvGcJd'", TextView.class);
    detailView = view;
    // The debouncing listener drops clicks that arrive before its reset runs on the main thread
    // after an accepted click, so a quick double tap calls detail() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detail();
      }
    });
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailFragment target = this.target;
    // Clearing target first turns any second unbind into an IllegalStateException instead of a
    // repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAster = null;
    target.llAster = null;
    target.tvTelescope = null;
    target.tvObservationTime = null;
    target.tvOrderNum = null;
    target.tvOrderOfTime = null;
    target.recyclerView = null;
    target.tvYes = null;
    target.tvNo = null;
    target.tv1 = null;
    target.llTab = null;
    target.llAuto = null;
    target.viewTab = null;
    target.viewAuto = null;
    target.tvGcJd = null;
    target.llFilter = null;

    // Removing the listener stops the view holding the fragment through the anonymous listener,
    // which captured target.
    detailView.setOnClickListener(null);
    detailView = null;
  }
}
