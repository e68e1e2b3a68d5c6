/*
 * Binds the cooperation screen's two input boxes and its list to CooperationActivity, and wires
 * the tv_commit view to commit() through a debounced click listener. The commit view is kept in a
 * field so unbind can detach its listener. unbind clears all bound fields, may run only once, and
 * calls the base unbind last.
 */
package com.dratenia.android.ui.cooperation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.widget.ClearEditText;

public class CooperationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CooperationActivity target;

  private View view7f0902a7;

  public CooperationActivity_ViewBinding(CooperationActivity target) {
    // With no explicit root, ids are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CooperationActivity_ViewBinding(final CooperationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws when the id is absent or its view is not of the stated type.
    target.edEmail = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'edEmail'", ClearEditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", ClearEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_cooperation, "field 'recyclerView'", CommRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'commit'");
    view7f0902a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    CooperationActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edEmail = null;
    target.edPhone = null;
    target.recyclerView = null;

    view7f0902a7.setOnClickListener(null);
    view7f0902a7 = null;

    super.unbind();
  }
}
