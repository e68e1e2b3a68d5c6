/*
 * Runs sign-up by phone number or email: one input field takes either, and UserHelper.isEmail
 * picks both the code endpoint and the presenter call. sendCode builds a 60-second countdown that
 * sendPhoneCode starts once the server accepts the request; onPause and a failed request stop it
 * and restore the label. register checks that every field is filled and that both passwords match
 * before calling RegisterPresenter. Its registerSuccess callback stores the user id, opens
 * MainActivity and closes both this screen and LoginActivity.
 */
package com.dratenia.android.ui.account.view;

import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.api.AccountApi;
import com.dratenia.android.base.BaseMvpActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.base.utils.AppManager;
import com.dratenia.android.base.utils.AppUtil;
import com.dratenia.android.base.widget.ClearEditText;
import com.dratenia.android.entity.LoginEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.ui.account.AccountContract;
import com.dratenia.android.ui.account.presenter.RegisterPresenter;
import com.dratenia.android.ui.home.MainActivity;
import com.dratenia.android.utils.UserHelper;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 注册
 */
public class RegisterActivity extends BaseMvpActivity<RegisterPresenter>
        implements AccountContract.RegisterView {

    @BindView(R.id.ed_phone)
    ClearEditText edPhone;
    @BindView(R.id.ed_code)
    ClearEditText edCode;
    @BindView(R.id.ed_set_password)
    ClearEditText edSetPsd;
    @BindView(R.id.ed_confirm_password)
    ClearEditText edConfirmPsd;
    @BindView(R.id.tv_code)
    TextView tvCode;

    /**
     * Rebuilt on each sendCode and started only after a successful send.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int createLayout() {
        return R.layout.activity_register;
    }

    /**
     * Trimmed text, or null when blank: "  138 " gives "138"; every check in register relies on
     * this null.
     */
    private String getPhone() {
        return edPhone.getText().toString().trim().isEmpty() ? null :
                edPhone.getText().toString().trim();
    }

    private String getCode() {
        return edCode.getText().toString().trim().isEmpty() ? null :
                edCode.getText().toString().trim();
    }

    /**
     * Passwords are trimmed too, so spaces at either end never become part of the password sent.
     */
    private String getSetPsd() {
        return edSetPsd.getText().toString().trim().isEmpty() ? null :
                edSetPsd.getText().toString().trim();
    }

    private String getConfirmPsd() {
        return edConfirmPsd.getText().toString().trim().isEmpty() ? null :
                edConfirmPsd.getText().toString().trim();
    }

    @OnClick(R.id.tv_code)
    public void sendCode() {
        if (getPhone() == null) {
            showToast(getString(R.string.input_phone));
            return;
        }
        // A countdown still running stops here, so only the new one writes the label.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 60 000 ms in 1000 ms ticks; with 30 999 ms left the label shows 30, and onFinish
        // restores the get-code text.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCode.setText(getString(R.string.code_time, String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                if (tvCode != null) {
                    tvCode.setText(R.string.get_code);
                }
            }
        };

        sendPhoneCode(getPhone());
    }

    private void sendPhoneCode(String phone) {
        showBaseLoading();
        Map<String, Object> map = new HashMap<>();
        Flowable<HttpResult> flowable;
        // The one field may hold an email: isEmail decides whether the value goes under the key
        // phone to sendCode or under the key email to sendEmailCode.
        if (!UserHelper.isEmail(phone)) {
            map.put("phone", phone);
            flowable = RetrofitHelper.createApi(AccountApi.class).
                    sendCode(createAesBody(map));
        } else {
            map.put("email", phone);
            flowable = RetrofitHelper.createApi(AccountApi.class).
                    sendEmailCode(createAesBody(map));
        }
        addSubscriber(flowable, new BaseSubscriber<HttpResult>() {

            @Override
            protected void onSuccess(HttpResult result, int code) {
                hideBaseLoading();
                // Starting only on success means a rejected request never shows a countdown.
                if (countDownTimer != null) {
                    countDownTimer.start();
                }
            }

            @Override
            protected void onFail(String message, int code, Object data) {
                hideBaseLoading();
                showToast(message);
                if (countDownTimer != null) {
                    // onFinish is called directly to restore the get-code text; cancel then stops
                    // ticks from any timer started earlier.
                    countDownTimer.onFinish();
                    countDownTimer.cancel();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen ends any running countdown and resets the label, so on return a new
        // code can be requested at once.
        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }

    @OnClick(R.id.btn_register)
    public void register() {
        // Checks run in field order and stop at the first problem, each with its own toast.
        if (getPhone() == null) {
            showToast(getString(R.string.input_phone));
            return;
        }
        if (getCode() == null) {
            showToast(getString(R.string.input_code));
            return;
        }
        if (getSetPsd() == null) {
            showToast(getString(R.string.input_set_psd));
            return;
        }
        if (getConfirmPsd() == null) {
            showToast(getString(R.string.input_confirm_psd));
            return;
        }
        // Both values are non-null here and already trimmed, so "abc " and "abc" count as equal.
        if (!getSetPsd().equals(getConfirmPsd())) {
            showToast(getString(R.string.psd_nor_equals));
            return;
        }
        AppUtil.hideInput(this, edPhone);
        // Resets the code label before the request goes out.
        if (tvCode != null) {
            tvCode.setText(R.string.get_code);
        }
        // Same isEmail test as sendPhoneCode, so the account type used to fetch the code also
        // selects the registration call.
        if (!UserHelper.isEmail(getPhone())) {
            mPresenter.registerPhone(getPhone(), getCode(), getSetPsd(), getConfirmPsd());
        } else {
            mPresenter.registerEmail(getPhone(), getCode(), getSetPsd(), getConfirmPsd());
        }
    }

    @OnClick(R.id.tv_login)
    public void login() {
        // Finishing is all it takes to return to login when this screen was opened from
        // LoginActivity.
        AppUtil.hideInput(this, edPhone);
        finish();
    }

    @OnClick(R.id.tv_back)
    public void back() {
        AppUtil.hideInput(this, edPhone);
        finish();
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public void registerSuccess(LoginEntity loginEntity) {
        showToast(getString(R.string.register_success));
        UserEntity userEntity = new UserEntity();
        // Only the user id from the response is stored; the other fields keep their defaults.
        userEntity.id = loginEntity.user_id;
        UserHelper.saveUserInfo(this, userEntity);
        startActivity(MainActivity.class);
        // Closes any open RegisterActivity and LoginActivity through AppManager so back from
        // MainActivity does not return to the account screens; finish then ends this instance.
        AppManager.getInstance().finishActivity(RegisterActivity.class);
        AppManager.getInstance().finishActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void registerFail(String msg) {
        showToast(msg);
    }
}
