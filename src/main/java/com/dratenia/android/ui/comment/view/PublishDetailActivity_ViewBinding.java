/*
 * Binds PublishDetailActivity's views and click handlers from a view tree, and releases them
 * again. The constructor looks up two CommRecyclerView lists, the comment total label, the input
 * box and the image. It then attaches debounced click listeners that call target.zd() and
 * target.sendComment(). The views that carry listeners are kept in fields so unbind can detach
 * them. unbind may run only once, and it hands off to the base binding last.
 */
package com.dratenia.android.ui.comment.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.recycler.CommRecyclerView;

public class PublishDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; a null value marks the binding as already released.
   */
  private PublishDetailActivity target;

  private View view7f0900f5;

  private View view7f090050;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window.
   */
  public PublishDetailActivity_ViewBinding(PublishDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishDetailActivity_ViewBinding(final PublishDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // change fails here at bind time rather than later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_comment_detail, "field 'recyclerView'", CommRecyclerView.class);
    target.recyclerViewReplay = Utils.findRequiredViewAsType(source, R.id.recycle_replay, "field 'recyclerViewReplay'", CommRecyclerView.class);
    target.tvCommentTotal = Utils.findRequiredViewAsType(source, R.id.tv_comment_total, "field 'tvCommentTotal'", TextView.class);
    target.edComment = Utils.findRequiredViewAsType(source, R.id.ed_comment, "field 'edComment'", EditText.class);
    // The description names both the field and the handler, so a lookup error reports both uses of
    // image_zd.
    view = Utils.findRequiredView(source, R.id.image_zd, "field 'imageZd' and method 'zd'");
    target.imageZd = Utils.castView(view, R.id.image_zd, "field 'imageZd'", ImageView.class);
    view7f0900f5 = view;
    // The debouncing listener filters out rapid repeat taps before zd() is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zd();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'sendComment'");
    view7f090050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendComment();
      }
    });
  }

  @Override
  public void unbind() {
    PublishDetailActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerViewReplay = null;
    target.tvCommentTotal = null;
    target.edComment = null;
    target.imageZd = null;

    // Detaching the listeners drops their references to the released activity, so its views no
    // longer call into it.
    view7f0900f5.setOnClickListener(null);
    view7f0900f5 = null;
    view7f090050.setOnClickListener(null);
    view7f090050 = null;

    super.unbind();
  }
}
