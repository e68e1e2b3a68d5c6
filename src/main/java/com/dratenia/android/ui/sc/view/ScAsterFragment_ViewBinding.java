/*
 * Hand-written ButterKnife binding: puts the recycle_sc_aster view into ScAsterFragment's recyclerView field.
 */
package com.dratenia.android.ui.sc.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.recycler.CommRecyclerView;

public class ScAsterFragment_ViewBinding implements Unbinder {
  private ScAsterFragment target;

  public ScAsterFragment_ViewBinding(ScAsterFragment target, View source) {
    this.target = target;

    // Throws if recycle_sc_aster is absent from source or is not a CommRecyclerView; the
    // description string is used only in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_sc_aster, "field 'recyclerView'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    ScAsterFragment target = this.target;
    // The first unbind nulls target, so any later call throws; the fragment's recyclerView is then
    // set to null and no longer holds the view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
