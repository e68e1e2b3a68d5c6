/*
 * Hand-written ButterKnife binding: puts the recycle_activity view into ActivityFragment's recyclerView field.
 */
package com.dratenia.android.ui.home.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.recycler.CommRecyclerView;

public class ActivityFragment_ViewBinding implements Unbinder {
  private ActivityFragment target;

  public ActivityFragment_ViewBinding(ActivityFragment target, View source) {
    this.target = target;

    // A missing recycle_activity view or one of another type makes this throw, with the message
    // quoting field 'recyclerView', so a layout change shows up when the fragment binds.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_activity, "field 'recyclerView'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityFragment target = this.target;
    // Clearing target first turns any repeat unbind into an IllegalStateException; the fragment's
    // recyclerView is set to null so the view tree is not kept through the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
