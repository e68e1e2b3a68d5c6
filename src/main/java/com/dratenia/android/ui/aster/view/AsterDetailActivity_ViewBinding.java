/*
 * Binds the activity's annotated fields to views looked up by id, and gives five views debounced
 * click listeners that call its handler methods. unbind reverses both steps: it nulls the fields,
 * detaches the listeners and then lets the base class unbind.
 */
package com.dratenia.android.ui.aster.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.widgets.CommentView;

public class AsterDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AsterDetailActivity target;

  private View imageAsterView;
  private View tvRightView;
  private View imageMoreView;
  private View tvShareView;
  private View tvSubView;

  public AsterDetailActivity_ViewBinding(AsterDetailActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AsterDetailActivity_ViewBinding(final AsterDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.image_aster, "field 'imageViewAster' and method 'imagesBig'");
    target.imageViewAster = Utils.castView(view, R.id.image_aster, "field 'imageViewAster'", ImageView.class);
    imageAsterView = view;
    // DebouncingOnClickListener ignores taps that come too quickly after one it has just handled,
    // so imagesBig is not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imagesBig();
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", WebView.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.aster_view, "field 'commentView'", CommentView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.include_tv, "field 'tvTitle'", TextView.class);
    target.box = Utils.findRequiredViewAsType(source, R.id.like_box, "field 'box'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'tvRight'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRight();
      }
    });
    // image_more is bound only to a method, so the activity has no field for it and only this
    // class keeps the view reference.
    view = Utils.findRequiredView(source, R.id.image_more, "method 'images'");
    imageMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.images();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'share'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub, "method 'sub'");
    tvSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sub();
      }
    });
  }

  @Override
  public void unbind() {
    AsterDetailActivity target = this.target;
    // A second unbind throws instead of failing silently on the cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above trips if unbind is ever entered again.
    this.target = null;

    target.imageViewAster = null;
    target.tvContent = null;
    target.commentView = null;
    target.tvTitle = null;
    target.box = null;
    target.tvRight = null;

    // Detaching the listeners drops their references to the activity, so the kept views do not
    // hold it after unbind.
    imageAsterView.setOnClickListener(null);
    imageAsterView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    imageMoreView.setOnClickListener(null);
    imageMoreView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvSubView.setOnClickListener(null);
    tvSubView = null;

    // Called last so the base class unbinds after this class's own bindings are cleared.
    super.unbind();
  }
}
