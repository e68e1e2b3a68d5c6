/*
 * Hand-written ButterKnife binding: puts the recycle_data view into MajorFragment's recyclerView field.
 */
package com.dratenia.android.ui.data;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.recycler.CommRecyclerView;

public class MajorFragment_ViewBinding implements Unbinder {
  private MajorFragment target;

  public MajorFragment_ViewBinding(MajorFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists in source or if it is not a
    // CommRecyclerView, and the quoted field name is what that error reports.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_data, "field 'recyclerView'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    MajorFragment target = this.target;
    // Nulling target before clearing the field makes a second unbind throw instead of running
    // twice; after unbind the fragment no longer holds its list view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
