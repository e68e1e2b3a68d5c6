/*
 * Attaches the layout's recycle_activity view to MyActivity.recyclerView on top of the
 * BaseActivity_ViewBinding bindings, and clears it again on unbind.
 */
package com.dratenia.android.ui.myactivity;

import android.view.View;

import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.recycler.CommRecyclerView;

public class MyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyActivity target;

  public MyActivity_ViewBinding(MyActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyActivity_ViewBinding(MyActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with the field name in the message if the id is absent or the view is not a
    // CommRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_activity, "field 'recyclerView'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
