/*
 * Hand-written ButterKnife binding: puts the recycle_information view into InformationFragment's recyclerView field.
 */
package com.dratenia.android.ui.home.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.recycler.CommRecyclerView;

/**
 * Bound to one fragment instance at construction; unbind releases it, after which this object
 * can't be used again.
 */
public class InformationFragment_ViewBinding implements Unbinder {
  private InformationFragment target;

  public InformationFragment_ViewBinding(InformationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks recycle_information or it isn't a
    // CommRecyclerView, so a layout mismatch shows up at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_information, "field 'recyclerView'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    InformationFragment target = this.target;
    // Nulling target before the field means a repeated unbind lands here and throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
