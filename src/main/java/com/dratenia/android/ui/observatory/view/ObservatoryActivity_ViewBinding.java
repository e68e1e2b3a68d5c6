/*
 * Connects ObservatoryActivity to its layout. The constructor looks up the list and search views
 * in the source view and assigns them to the activity's fields. It also routes clicks on the top
 * bar through a debouncing listener to tolBar. unbind clears those fields and the listener, and it
 * may run only once.
 */
package com.dratenia.android.ui.observatory.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.widget.ClearEditText;

public class ObservatoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ObservatoryActivity target;

  private View view2131296879;

  public ObservatoryActivity_ViewBinding(ObservatoryActivity target) {
    // Uses the window's decor view as the source, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ObservatoryActivity_ViewBinding(final ObservatoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_observatory, "field 'recyclerView'", CommRecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'editText'", ClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.top_bar, "method 'tolBar'");
    // The view is kept so unbind can remove its listener.
    view2131296879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tolBar();
      }
    });
  }

  @Override
  public void unbind() {
    ObservatoryActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.editText = null;

    view2131296879.setOnClickListener(null);
    view2131296879 = null;

    super.unbind();
  }
}
