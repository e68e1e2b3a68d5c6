/*
 * Binds rg_subject to SubjectFragment.rg and sends debounced top_bar clicks to tolBar. unbind
 * clears the field and detaches the listener, and throws IllegalStateException if it is called a
 * second time.
 */
package com.dratenia.android.ui.home.view;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;

public class SubjectFragment_ViewBinding implements Unbinder {
  private SubjectFragment target;

  private View topBarView;

  public SubjectFragment_ViewBinding(final SubjectFragment target, View source) {
    this.target = target;

    View view;
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg_subject, "field 'rg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.top_bar, "method 'tolBar'");
    topBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tolBar();
      }
    });
  }

  @Override
  public void unbind() {
    SubjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg = null;

    // Detaching the listener drops the anonymous class that captured the fragment.
    topBarView.setOnClickListener(null);
    topBarView = null;
  }
}
