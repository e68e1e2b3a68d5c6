/*
 * Connects FoundFragment to its layout. The constructor looks up the recycler view into the
 * fragment's field and attaches click handlers to the top bar and float button that call tolBar
 * and sendFound. unbind later detaches all of them and clears the references.
 */
package com.dratenia.android.ui.home.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.recycler.CommRecyclerView;

public class FoundFragment_ViewBinding implements Unbinder {
  private FoundFragment target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View view2131296879;

  private View view2131296449;

  public FoundFragment_ViewBinding(final FoundFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when the id is missing from the layout, and the quoted text
    // names the field or method in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_found, "field 'recyclerView'", CommRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.top_bar, "method 'tolBar'");
    view2131296879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tolBar();
      }
    });
    view = Utils.findRequiredView(source, R.id.float_btn, "method 'sendFound'");
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendFound();
      }
    });
  }

  @Override
  public void unbind() {
    FoundFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view2131296879.setOnClickListener(null);
    view2131296879 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
  }
}
