/*
 * Connects ApplyOrderActivity to its layout with ButterKnife. The constructor finds the reason
 * field and the commit button in the source view and routes button clicks to commit(). unbind
 * releases both and then the base bindings.
 */
package com.dratenia.android.ui.order.view;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;

public class ApplyOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ApplyOrderActivity target;

  private View view7f0902a7;

  public ApplyOrderActivity_ViewBinding(ApplyOrderActivity target) {
    // The one-argument form looks views up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyOrderActivity_ViewBinding(final ApplyOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edReason = Utils.findRequiredViewAsType(source, R.id.ed_reason, "field 'edReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'commit'");
    view7f0902a7 = view;
    // DebouncingOnClickListener ignores clicks that follow one another too closely, so a quick
    // double tap calls commit() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    ApplyOrderActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edReason = null;

    view7f0902a7.setOnClickListener(null);
    view7f0902a7 = null;

    super.unbind();
  }
}
