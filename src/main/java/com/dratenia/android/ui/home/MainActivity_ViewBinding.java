/*
 * Binds MainActivity's views from a layout: the constructor finds each required view by id, stores
 * it in the activity's field, and routes image_sub clicks to sub(); unbind clears those fields and
 * the listener.
 */
package com.dratenia.android.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  private View view7f0900f2;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root in which the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails at bind time if the view is missing or of the wrong type, naming the field
    // in the error.
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.main_rg, "field 'rg'", RadioGroup.class);
    target.rbSubject = Utils.findRequiredViewAsType(source, R.id.rb_subject, "field 'rbSubject'", RadioButton.class);
    view7f0900f2 = Utils.findRequiredView(source, R.id.image_sub, "method 'sub'");
    // DebouncingOnClickListener ignores rapid repeated clicks before calling sub().
    view7f0900f2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sub();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMain = null;
    target.rg = null;
    target.rbSubject = null;

    view7f0900f2.setOnClickListener(null);
    view7f0900f2 = null;

    super.unbind();
  }
}
