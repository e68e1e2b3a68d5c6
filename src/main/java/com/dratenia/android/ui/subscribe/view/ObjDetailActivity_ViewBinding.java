/*
 * Binds ObjDetailActivity's recycler view and wires the confirm, add (tv_right) and back views to
 * their handler methods through Butter Knife's debouncing click listeners. The one-argument
 * constructor binds against the window's decor view. Each clickable view is kept in a field so
 * that unbind can detach its listener; unbind also clears the activity's recyclerView.
 */
package com.dratenia.android.ui.subscribe.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.recycler.CommRecyclerView;

public class ObjDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ObjDetailActivity target;

  private View view7f0902a9;

  private View view7f0902fe;

  private View view7f090296;

  public ObjDetailActivity_ViewBinding(ObjDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ObjDetailActivity_ViewBinding(final ObjDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The findRequired lookups fail when an id is absent from the layout, and the message names
    // the field or method being bound.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_obj_detail, "field 'recyclerView'", CommRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    view7f0902a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'add'");
    view7f0902fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    view7f090296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ObjDetailActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view7f0902a9.setOnClickListener(null);
    view7f0902a9 = null;
    view7f0902fe.setOnClickListener(null);
    view7f0902fe = null;
    view7f090296.setOnClickListener(null);
    view7f090296 = null;

    super.unbind();
  }
}
