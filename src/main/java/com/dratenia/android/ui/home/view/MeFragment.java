/*
 * Shows the user's profile header and a set of shortcut buttons, and keeps the header in step with
 * the user record held by UserHelper. On setup the stored user is read. An id of "0" is drawn at
 * once, and any other id first fetches a fresh record from the server, stores it and then draws
 * it. Later changes arrive as EventBus events and through the presenter's bindEmailSuccess
 * callback: a log-out redraws, a user update refetches, and the email dialog behind image_change
 * sets the email. Most shortcut clicks check isLogin() before opening their screen, and the
 * EventBus registration made in initViews is released in onDestroy.
 */
package com.dratenia.android.ui.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.api.ComApi;
import com.dratenia.android.base.BaseMvpFragment;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.base.utils.GlideUtils;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.event.LogOutEvent;
import com.dratenia.android.event.UpDataUserEvent;
import com.dratenia.android.ui.FeedbackActivity;
import com.dratenia.android.ui.account.view.BindPhoneActivity;
import com.dratenia.android.ui.account.view.LoginActivity;
import com.dratenia.android.ui.cooperation.CooperationActivity;
import com.dratenia.android.ui.data.DataActivity;
import com.dratenia.android.ui.home.HomeContract;
import com.dratenia.android.ui.home.presenter.MePresenter;
import com.dratenia.android.ui.kf.KfActivity;
import com.dratenia.android.ui.message.MessageActivity;
import com.dratenia.android.ui.myactivity.MyActivity;
import com.dratenia.android.ui.order.view.OrderActivity;
import com.dratenia.android.ui.sc.view.ScActivity;
import com.dratenia.android.ui.userinfo.view.SettingActivity;
import com.dratenia.android.ui.web.ComWebActivity;
import com.dratenia.android.ui.yh.YhActivity;
import com.dratenia.android.utils.UserHelper;
import com.dratenia.android.widgets.pop.EditDialog;
import com.dratenia.android.widgets.pop.SelectionFrame;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseMvpFragment<HomeContract.MePresenter> implements HomeContract.MeView {
    @BindView(R.id.image_avatar)
    ImageView imageAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.image_change)
    ImageView imageChange;
    /**
     * Cached copy of the stored user; most methods that use it re-read it from UserHelper first,
     * and bindEmailSuccess writes through it back to the store.
     */
    private UserEntity userEntity;

    @Override
    protected int createLayout() {
        return R.layout.fragment_me;
    }

    @Override
    protected HomeContract.MePresenter createPresenter() {
        return new MePresenter();
    }

    @Override
    public void initViews() {
        // Registered here and unregistered in onDestroy, so out and upDataUser receive events only
        // between view setup and destruction.
        EventBus.getDefault().register(this);
        userEntity = UserHelper.getUserInfo(getContext());
        // A stored id of "0" skips the network call and renders the stored record directly; any
        // other id goes through getUserInfo, which renders only after a successful reply.
        if (userEntity.id.equals("0")) {
            upDataUI();
        }else{
            getUserInfo();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void out(LogOutEvent logOutEvent) {
        // Any log-out event just redraws from the store, so the header shows whatever UserHelper
        // holds after the log-out.
        if (logOutEvent != null) {
            upDataUI();
        }
    }

    /**
     * Sends the stored user's id as user_id (wrapped by createAesBody) and, on success, replaces
     * the stored record with the server's copy before redrawing, so upDataUI reads the new data.
     */
    public void getUserInfo() {
        userEntity = UserHelper.getUserInfo(getContext());
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userEntity.id);
        addSubscriber(RetrofitHelper.createApi(ComApi.class).getUser(createAesBody(params)), new BaseSubscriber<HttpResult<UserEntity>>() {
            @Override
            protected void onSuccess(HttpResult<UserEntity> result, int code) {
                // A reply with null data leaves both the store and the header unchanged and shows
                // no message.
                if (result.data != null) {
                    UserHelper.updateUserInfo(getContext(), result.data);
                    upDataUI();
                }
            }

            @Override
            protected void onFail(String errorMsg, int errorCode, Object data) {
                // Failures only show the error text; the header keeps its previous content.
                showToast(errorMsg);
            }
        });
    }

    @Override
    public void changeModeSuccess(int type) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataUser(UpDataUserEvent upDataUserEvent) {
        // The event's content is not read; any update event triggers a full refetch from the
        // server.
        if (upDataUserEvent != null) {
            getUserInfo();
        }
    }

    @OnClick(R.id.tv_type)
    public void login() {
        userEntity = UserHelper.getUserInfo(getContext());
        // tv_type doubles as a login link: it opens LoginActivity only while the stored id is "0".
        // Otherwise it shows the email line and a click does nothing here.
        if (userEntity.id.equals("0")) {
            startActivity(LoginActivity.class);
        }
    }

    @OnClick(R.id.tv_phone)
    public void bindPhone() {
        // The check compares the shown text, so the bind screen opens only when upDataUI wrote the
        // bind prompt, which it does when the phone is null or empty.
        if (tvPhone.getText().toString().trim().equals(getString(R.string.bind_title)))
            startActivity(BindPhoneActivity.class);
    }

    /**
     * Redraws every header view from the store. Signed out, the texts are cleared, the avatar gets
     * an empty address with avatar_normal as default, tv_type shows the login label and
     * image_change is hidden. Signed in, the name, phone line, avatar and email line are filled.
     */
    public void upDataUI() {
        userEntity = UserHelper.getUserInfo(getContext());
        if (!isLogin()) {
            tvName.setText("");
            tvPhone.setText("");
            GlideUtils.getInstance().loadImage(getContext(), imageAvatar, "", R.drawable.avatar_normal);
            tvType.setText(getString(R.string.login));
            imageChange.setVisibility(View.GONE);
        } else {
            imageChange.setVisibility(View.VISIBLE);
            tvName.setText(userEntity.nickname);
            if (userEntity.phone == null || userEntity.phone.isEmpty()) {
                tvPhone.setText(getString(R.string.bind_title));
            } else {
                // Only this branch sets tv_phone visible; the bind-prompt branch leaves its
                // visibility as it was.
                tvPhone.setVisibility(View.VISIBLE);
                tvPhone.setText("手机号:" + userEntity.phone);
            }
            GlideUtils.getInstance().loadImage(getContext(), imageAvatar, userEntity.headimg, R.drawable.avatar_normal);

            if (userEntity.email == null || userEntity.email.isEmpty()) {
                // email_content is a format string; with no email the not_set text fills it, for
                // example producing the email line with the not-set wording.
                tvType.setText(getString(R.string.email_content, getString(R.string.not_set)));
            } else {
                tvType.setText(getString(R.string.email_content, userEntity.email));
            }
        }
    }

    @Override
    public void initData() {
        setData();
    }

    private void setData() {
    }


    /**
     * Opened from changeType. Confirming passes the typed email to the presenter's bindEmail,
     * whose outcome comes back through bindEmailSuccess or showFails.
     */
    private void showZyDialog() {
        EditDialog editDialog = new EditDialog(getContext());

        editDialog.setmOnSelectionFrameClickListener(new EditDialog.OnSelectionFrameClickListener() {
            @Override
            public void confirmClick(String email) {
                // Without a cached user there is no id to send, so confirm does nothing.
                if (userEntity != null)
                    mPresenter.bindEmail(userEntity.id, email);
            }

            @Override
            public void cancelClick() {

            }
        });

        if (!editDialog.isShowing()) {
            // A dialog is shown only while the host activity is not finishing.
            if (!getActivity().isFinishing()) {
                editDialog.show();
            }
        }


    }

    //切到普通账号
    private void showNormalDialog() {
        SelectionFrame selectionFrame = new SelectionFrame(getContext());

        selectionFrame.setSomething(null, getString(R.string.go_normal), new SelectionFrame.OnSelectionFrameClickListener() {
            @Override
            public void confirmClick() {
                userEntity = UserHelper.getUserInfo(getContext());
                // Integer.valueOf throws NumberFormatException if the stored id is not numeric;
                // the presenter's reply arrives at changeModeSuccess.
                mPresenter.changeMode(Integer.valueOf(userEntity.id), 1);
            }

            @Override
            public void cancelClick() {

            }
        });
        if (!getActivity().isFinishing()) {
            if (!selectionFrame.isShowing()) {
                selectionFrame.show();
            }
        }

    }


    @OnClick(R.id.image_change)
    public void changeType() {
        // image_change is visible only when signed in, but the click still checks isLogin() before
        // opening the email dialog.
        if (!isLogin()) return;
        showZyDialog();
    }

    @OnClick(R.id.tv_order)
    public void order() {
        // Each shortcut below follows this pattern: it returns without navigating when isLogin()
        // is false, otherwise it opens its screen.
        if (!isLogin()) return;
        startActivity(OrderActivity.class);
    }

    /**
     * The position extra picks which OrderActivity tab opens first: 2 here, 4 in complete. order()
     * passes none.
     */
    @OnClick(R.id.tv_sub)
    public void sub() {
        if (!isLogin()) return;
        Bundle bundle = new Bundle();
        bundle.putInt("position", 2);
        startActivity(OrderActivity.class, bundle);
    }

    @OnClick(R.id.tv_complete)
    public void complete() {
        if (!isLogin()) return;
        Bundle bundle = new Bundle();
        bundle.putInt("position", 4);
        startActivity(OrderActivity.class, bundle);
    }

    @OnClick(R.id.image_set)
    public void set() {
        if (!isLogin()) return;
        startActivity(SettingActivity.class);
    }

    @OnClick(R.id.image_message)
    public void message() {
        if (!isLogin()) return;
        startActivity(MessageActivity.class);
    }

    @OnClick(R.id.tv_yh)
    public void yh() {
        if (!isLogin()) return;
        startActivity(YhActivity.class);
    }

    @OnClick(R.id.tv_sc)
    public void sc() {
        if (!isLogin()) return;
        startActivity(ScActivity.class);
    }

    @OnClick(R.id.tv_data)
    public void data() {
        if (!isLogin()) return;
        startActivity(DataActivity.class);
    }

    @OnClick(R.id.tv_activity)
    public void activity() {
        if (!isLogin()) return;
        startActivity(MyActivity.class);
    }

    @OnClick(R.id.tv_cooperation)
    public void cooperation() {
        if (!isLogin()) return;
        startActivity(CooperationActivity.class);
    }

    @OnClick(R.id.tv_shop)
    public void shop() {
        if (!isLogin()) return;
        // Unlike the other shortcuts, this one builds its Intent itself; the target is
        // FeedbackActivity.
        startActivity(new Intent(getActivity(), FeedbackActivity.class));
    }

    @OnClick(R.id.tv_kf)
    public void kf() {
        // kf and ys have no login check, so they open for signed-out users too.
        startActivity(KfActivity.class);
    }

    @OnClick(R.id.tv_ys)
    public void ys() {
        ComWebActivity.start(getContext(), "http://app.example/api/page/policy", true);
    }

    @Override
    public void bindEmailSuccess(String email) {
        // Stores the new email through the cached user, then re-reads the store so the cache
        // matches it, and updates only tv_type rather than redrawing the whole header.
        userEntity.email = email;
        UserHelper.updateUserInfo(getContext(), userEntity);
        userEntity = UserHelper.getUserInfo(getContext());
        tvType.setText(getString(R.string.email_content, email));
    }

    @Override
    public void showFails(String msg) {
        // Presenter failures, such as from bindEmail, are shown as a toast with no other state
        // change.
        showToast(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews; after this no more events reach out or
        // upDataUser.
        EventBus.getDefault().unregister(this);
    }
}
