/*
 * Connects ObservatoryDetailActivity to its layout. The constructor finds each required view in
 * the source, casts it to the field's type and assigns it. For the five clickable views it also
 * stores the view and attaches a debouncing listener that calls the matching activity method, and
 * image and tvRight are both a field and a click target. unbind nulls every field, detaches each
 * stored listener, then lets the base class unbind, and throws if called twice.
 */
package com.dratenia.android.ui.observatory.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.widget.RoundImageView;
import com.dratenia.android.widgets.CommentView;

public class ObservatoryDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ObservatoryDetailActivity target;

  /**
   * Each stored view keeps its listener reachable so unbind can remove it.
   */
  private View view2131296471;

  private View view2131297022;

  private View view2131297027;

  private View view2131296500;

  private View view2131297030;

  public ObservatoryDetailActivity_ViewBinding(ObservatoryDetailActivity target) {
    // Uses the window's decor view as the lookup root, so every id must be in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ObservatoryDetailActivity_ViewBinding(final ObservatoryDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names both the field and the
    // method bound to that view.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'imageBig'");
    // castView checks the found view against RoundImageView before it is assigned.
    target.image = Utils.castView(view, R.id.image, "field 'image'", RoundImageView.class);
    view2131296471 = view;
    // The debouncing listener ignores repeated clicks in quick succession, so one burst of taps
    // opens the image viewer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageBig();
      }
    });
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", WebView.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.CommentView_observatory, "field 'commentView'", CommentView.class);
    target.box = Utils.findRequiredViewAsType(source, R.id.sc_box, "field 'box'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'tvRight'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131297022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRight();
      }
    });
    // tv_share, image_tq and tv_sub are bound only for clicks; the activity holds no field for
    // them.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'share'");
    view2131297027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_tq, "method 'tq'");
    view2131296500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tq();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub, "method 'sub'");
    view2131297030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sub();
      }
    });
  }

  @Override
  public void unbind() {
    ObservatoryDetailActivity target = this.target;
    // target is cleared just below, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.image1 = null;
    target.image2 = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvIntroduce = null;
    target.commentView = null;
    target.box = null;
    target.tvRight = null;

    // Listeners are removed through the stored views, because the activity has no fields for three
    // of them.
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
    view2131297022.setOnClickListener(null);
    view2131297022 = null;
    view2131297027.setOnClickListener(null);
    view2131297027 = null;
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131297030.setOnClickListener(null);
    view2131297030 = null;

    // The base class releases its own bindings last.
    super.unbind();
  }
}
