/*
 * Settings screen opened from the Me tab: change the avatar (picked with Phoenix, uploaded as
 * multipart through MeApi.upDateImage), change the nickname (MeApi.upDateName), and log out. A
 * successful change posts UpDataUserEvent so the Me tab and the feed reload the user; logging out
 * stores a guest (id "0") and posts LogOutEvent.
 */
package com.dratenia.android.ui.userinfo.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.api.MeApi;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.base.utils.AppUtil;
import com.dratenia.android.base.utils.GlideUtils;
import com.dratenia.android.base.widget.ClearEditText;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.event.LogOutEvent;
import com.dratenia.android.event.UpDataUserEvent;
import com.dratenia.android.utils.UserHelper;
import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 设置
 */
public class SettingActivity extends BaseActivity {

    /**
     * The request code passed to Phoenix.start and matched in onActivityResult.
     */
    private static final int CHOOSE_PHOTO = 1;

    @BindView(R.id.image_avatar)
    ImageView imageAvatar;
    @BindView(R.id.ed_nickname)
    ClearEditText edNickname;

    /**
     * Read once in initViews and not refreshed by edits on this screen, so every later request
     * uses the id read then.
     */
    private UserEntity userEntity;

    @Override
    protected int createLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews() {
        // getUserInfo never returns null; a missing record, or one without an id, gives a guest
        // with id "0".
        userEntity = UserHelper.getUserInfo(this);
        edNickname.setText(userEntity.nickname);
        GlideUtils.getInstance().loadImage(this, imageAvatar, userEntity.headimg, R.drawable.avatar_normal);
    }

    /**
     * 从相册选一张图片做头像
     */
    @OnClick(R.id.image_avatar)
    public void chooseAvatar() {
        // The picker is limited to exactly one image (min and max 1), so onActivityResult reads
        // only the first entry.
        Phoenix.with()
                .theme(PhoenixOption.THEME_DEFAULT)
                .fileType(MimeType.ofImage())
                .maxPickNumber(1)
                .minPickNumber(1)
                .start(this, 1, CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored; the base handler still gets every
        // result first.
        if (requestCode == CHOOSE_PHOTO && resultCode == Activity.RESULT_OK) {
            List<MediaEntity> list = Phoenix.result(data);
            // An empty result list is skipped, so no upload starts.
            if (!list.isEmpty()) {
                upDateImage(list.get(0).getFinalPath());
            }
        }
    }

    private void upDateImage(final String path) {
        showBaseLoading();
        // Integer.valueOf throws NumberFormatException if the stored id is not numeric; a guest's
        // "0" parses to 0.
        addSubscriber(RetrofitHelper.createApi(MeApi.class).upDateImage(
                createImageBody(Integer.valueOf(userEntity.id), createImageFile(path))),
                new BaseSubscriber<HttpResult>() {
                    @Override
                    protected void onSuccess(HttpResult result, int code) {
                        hideBaseLoading();
                        // After a successful upload, the avatar is reloaded from the local file
                        // path, not from a server address.
                        GlideUtils.getInstance().loadImage(SettingActivity.this, imageAvatar, path, R.drawable.avatar_normal);
                        showToast(getString(R.string.update_success));
                        // The user stored in UserHelper is not changed here; the posted event is
                        // the only signal that data changed.
                        EventBus.getDefault().post(new UpDataUserEvent());
                    }

                    @Override
                    protected void onFail(String msg, int code, Object data) {
                        hideBaseLoading();
                        showToast(msg);
                    }
                });
    }

    @OnClick(R.id.tv_save)
    public void saveName() {
        // The text is trimmed, so a nickname of only spaces counts as empty and is rejected before
        // any request.
        final String nickname = edNickname.getText().toString().trim();
        if (nickname.isEmpty()) {
            showToast(getString(R.string.input_nickname));
            return;
        }
        // The keyboard is hidden and the loading indicator shown before the request; both success
        // and failure hide the indicator again.
        AppUtil.hideInput(this, edNickname);
        showBaseLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userEntity.id);
        params.put("nickname", nickname);
        addSubscriber(RetrofitHelper.createApi(MeApi.class).upDateName(createAesBody(params)),
                new BaseSubscriber<HttpResult>() {
                    @Override
                    protected void onSuccess(HttpResult result, int code) {
                        hideBaseLoading();
                        showToast(getString(R.string.update_success));
                        EventBus.getDefault().post(new UpDataUserEvent());
                    }

                    @Override
                    protected void onFail(String msg, int code, Object data) {
                        hideBaseLoading();
                        showToast(msg);
                    }
                });
    }

    /**
     * 退出登录: 保存游客(id为"0")代替当前用户, 通知我的页面
     */
    @OnClick(R.id.tv_logout)
    public void logout() {
        UserEntity guest = new UserEntity();
        // Replaces the stored user with a guest whose only set field is id "0", the same value
        // getUserInfo falls back to.
        guest.id = "0";
        UserHelper.saveUserInfo(this, guest);
        EventBus.getDefault().post(new LogOutEvent());
        finish();
    }
}
