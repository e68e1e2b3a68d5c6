/*
 * Binds SettingActivity's avatar and nickname views and routes taps on the avatar, save and logout
 * views to chooseAvatar, saveName and logout. The constructor looks up each id under the source
 * view and throws when one is missing. It keeps the tapped views so unbind can detach their
 * listeners. unbind may run only once: it nulls the target first, clears the activity fields,
 * removes the three listeners and then hands over to the base binding.
 */
package com.dratenia.android.ui.userinfo.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.widget.ClearEditText;

/**
 * Hand-written ButterKnife binding for SettingActivity: the avatar and nickname views, and clicks
 * on the avatar, save and logout views to chooseAvatar, saveName and logout. tv_back is wired by
 * the base binding.
 */
public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingActivity target;

  private View imageAvatarView;

  private View saveView;

  private View logoutView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // With the decor view as root, the ids are searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_avatar, "field 'imageAvatar' and method 'chooseAvatar'");
    target.imageAvatar = Utils.castView(view, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    imageAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAvatar();
      }
    });
    target.edNickname = Utils.findRequiredViewAsType(source, R.id.ed_nickname, "field 'edNickname'", ClearEditText.class);
    // tv_save and tv_logout have no activity fields; these references exist only so unbind can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'saveName'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveName();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Throws on a second call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAvatar = null;
    target.edNickname = null;

    imageAvatarView.setOnClickListener(null);
    imageAvatarView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;

    super.unbind();
  }
}
