/*
 * Drives the login screen: it checks the typed account, the password and the agreement checkbox
 * before asking LoginPresenter to log in. It also opens the agreement page, registration, password
 * recovery or the wx login. Results come back through the LoginView callbacks, and a
 * WxLoginEvent's code is handed to the presenter. On success only the user id is stored before
 * MainActivity opens and this screen closes.
 */
package com.dratenia.android.ui.account.view;

import android.content.Intent;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseMvpActivity;
import com.dratenia.android.base.utils.AppUtil;
import com.dratenia.android.base.widget.ClearEditText;
import com.dratenia.android.entity.LoginEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.event.WxLoginEvent;
import com.dratenia.android.ui.WebActivity;
import com.dratenia.android.ui.account.AccountContract;
import com.dratenia.android.ui.account.presenter.LoginPresenter;
import com.dratenia.android.ui.home.MainActivity;
import com.dratenia.android.utils.UserHelper;
import com.dratenia.android.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 登录
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements AccountContract.LoginView {

    @BindView(R.id.ed_account)
    ClearEditText edAccount;
    @BindView(R.id.ed_password)
    ClearEditText edPassword;
    @BindView(R.id.box)
    CheckBox box;

    @Override
    protected int createLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * Trimmed text, or null when blank; login relies on the null to reject empty input.
     */
    private String getAccount() {
        return edAccount.getText().toString().trim().isEmpty() ? null :
                edAccount.getText().toString().trim();
    }

    private String getPassword() {
        return edPassword.getText().toString().trim().isEmpty() ? null :
                edPassword.getText().toString().trim();
    }

    @OnClick(R.id.tv_clause)
    public void ys() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", "file:///android_asset/user_agger.html");
        startActivity(intent);
    }


    @OnClick(R.id.tv_register)
    public void register() {
        AppUtil.hideInput(this, edAccount);
        startActivity(RegisterActivity.class);
    }

    @OnClick(R.id.btn_login)
    public void login() {
        if (getAccount() == null) {
            showToast(getString(R.string.input_account));
            return;
        }
        if (getPassword() == null) {
            showToast(getString(R.string.input_password));
            return;
        }
        // The agreement box is checked last, so an empty-field toast always wins over the privacy
        // toast.
        if (!box.isChecked()) {
            showToast(getString(R.string.privacy_tips));
            return;
        }
        // Both values are re-read and trimmed, so spaces at either end are never sent.
        mPresenter.login(getAccount(), getPassword());
    }

    @OnClick(R.id.tv_forget)
    public void forget() {
        try {
            AppUtil.hideInput(this, edAccount);
            startActivity(ForgetActivity.class);
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.tv_other_login)
    public void vxLogin() {
        try {
            AppUtil.hideInput(this, edAccount);
            WXEntryActivity.wxLogin(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void loginSuccess(LoginEntity loginEntity) {
        try {
            showToast(getString(R.string.login_success));
            AppUtil.hideInput(this, edAccount);
            // A fresh UserEntity with only id set is saved; its other fields keep their defaults.
            UserEntity userEntity = new UserEntity();
            userEntity.id = loginEntity.user_id;
            UserHelper.saveUserInfo(this, userEntity);
            startActivity(MainActivity.class);
            // Finishing keeps back from MainActivity from returning to login.
            finish();
        } catch (Exception e) {
        }
    }

    @Override
    public void loginFail(String msg) {
        showToast(msg);
    }

    /**
     * Runs on the main thread whenever a WxLoginEvent is posted while this object is registered
     * with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxLoginResult(WxLoginEvent event) {
        // A null event is ignored.
        if (event != null) {
            mPresenter.wxLogin(event.getCode());
        }
    }
}
