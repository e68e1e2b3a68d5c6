/*
 * Connects MeFragment's layout to its fields and click handlers when built with the fragment and
 * its root view, and undoes that in unbind. Five views are stored into the fragment's fields.
 * Three of them (tv_phone, tv_type, image_change) and thirteen other views also get click
 * listeners that call the matching fragment method. Each clickable view is kept in a field here so
 * unbind can detach its listener.
 */
package com.dratenia.android.ui.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private MeFragment target;

  /**
   * These view fields exist only so unbind can detach the listeners; the fragment never sees them.
   */
  private View tvPhoneView;

  private View tvTypeView;

  private View imageChangeView;

  private View tvOrderView;

  private View tvSubView;

  private View tvCompleteView;

  private View imageSetView;

  private View imageMessageView;

  private View tvYhView;

  private View tvScView;

  private View tvDataView;

  private View tvActivityView;

  private View tvCooperationView;

  private View tvShopView;

  private View tvKfView;

  private View tvYsView;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type makes the lookup fail with an exception that names
    // the quoted field.
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // One lookup serves both the field and the click binding, so the quoted text names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'bindPhone'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap on a shortcut opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'login'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_change, "field 'imageChange' and method 'changeType'");
    target.imageChange = Utils.castView(view, R.id.image_change, "field 'imageChange'", ImageView.class);
    imageChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeType();
      }
    });
    // Views bound only to a method are not stored on the fragment; this class holds the only
    // reference to them.
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'order'");
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub, "method 'sub'");
    tvSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sub();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'complete'");
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_set, "method 'set'");
    imageSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_message, "method 'message'");
    imageMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yh, "method 'yh'");
    tvYhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yh();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sc, "method 'sc'");
    tvScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sc();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_data, "method 'data'");
    tvDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.data();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity, "method 'activity'");
    tvActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cooperation, "method 'cooperation'");
    tvCooperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cooperation();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop, "method 'shop'");
    tvShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shop();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kf, "method 'kf'");
    tvKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kf();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ys, "method 'ys'");
    tvYsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ys();
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below so any later unbind call hits the check above.
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that touches them after
    // unbind, such as upDataUI, would throw NullPointerException.
    target.imageAvatar = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvType = null;
    target.imageChange = null;

    // Removing each listener drops the anonymous class that captured the fragment, so the views no
    // longer reference it.
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    imageChangeView.setOnClickListener(null);
    imageChangeView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    tvSubView.setOnClickListener(null);
    tvSubView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    imageSetView.setOnClickListener(null);
    imageSetView = null;
    imageMessageView.setOnClickListener(null);
    imageMessageView = null;
    tvYhView.setOnClickListener(null);
    tvYhView = null;
    tvScView.setOnClickListener(null);
    tvScView = null;
    tvDataView.setOnClickListener(null);
    tvDataView = null;
    tvActivityView.setOnClickListener(null);
    tvActivityView = null;
    tvCooperationView.setOnClickListener(null);
    tvCooperationView = null;
    tvShopView.setOnClickListener(null);
    tvShopView = null;
    tvKfView.setOnClickListener(null);
    tvKfView = null;
    tvYsView.setOnClickListener(null);
    tvYsView = null;
  }
}
