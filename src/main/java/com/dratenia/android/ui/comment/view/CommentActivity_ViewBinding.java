/*
 * Connects CommentActivity's recyclerView field to the recycle_all_comment view and clears it
 * again on unbind. The one-argument constructor searches from the window's decor view.
 */
package com.dratenia.android.ui.comment.view;

import android.view.View;

import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.recycler.CommRecyclerView;

public class CommentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommentActivity target;

  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentActivity_ViewBinding(CommentActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with an error naming the field if the layout lacks this view or it is not a
    // CommRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_all_comment, "field 'recyclerView'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
