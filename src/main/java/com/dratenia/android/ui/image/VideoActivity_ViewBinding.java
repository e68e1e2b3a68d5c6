/*
 * Finds the VideoView and the image_start ImageView in the given source view and stores them in
 * the activity's fields. Clicks on the image are routed to VideoActivity.video(). Unbind reverses
 * each of these steps.
 */
package com.dratenia.android.ui.image;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;

public class VideoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideoActivity target;

  /**
   * Kept so unbind can detach the click listener from the image view after the activity's field
   * has been cleared.
   */
  private View imageStartView;

  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.image_start, "field 'imageView' and method 'video'");
    target.imageView = Utils.castView(view, R.id.image_start, "field 'imageView'", ImageView.class);
    imageStartView = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap calls video() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.video();
      }
    });
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.imageView = null;

    imageStartView.setOnClickListener(null);
    imageStartView = null;

    super.unbind();
  }
}
