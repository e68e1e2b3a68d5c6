/*
 * Binds a phone number to the logged-in account (opened from the Me tab while no phone is bound):
 * the user asks for a code (AccountApi.sendCode, with a 60-second countdown started once the
 * server accepts) and submits phone and code (AccountApi.bindPhone). On success UpDataUserEvent
 * makes the Me tab reload the user, and the screen closes.
 */
package com.dratenia.android.ui.account.view;

import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.api.AccountApi;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.base.utils.AppUtil;
import com.dratenia.android.base.widget.ClearEditText;
import com.dratenia.android.event.UpDataUserEvent;
import com.dratenia.android.utils.UserHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 绑定手机号
 */
public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.ed_phone)
    ClearEditText edPhone;
    @BindView(R.id.ed_code)
    ClearEditText edCode;
    @BindView(R.id.tv_code)
    TextView tvCode;

    /**
     * A new timer is created on each sendCode call and started only after the server accepts the
     * request. onDestroy cancels it, so no ticks run after the screen is gone.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int createLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Still null if no code was ever requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Returns the trimmed text, or null when it is blank, so callers only test for null. Each call
     * reads the field again.
     */
    private String getPhone() {
        return edPhone.getText().toString().trim().isEmpty() ? null :
                edPhone.getText().toString().trim();
    }

    private String getCode() {
        return edCode.getText().toString().trim().isEmpty() ? null :
                edCode.getText().toString().trim();
    }

    @OnClick(R.id.tv_code)
    public void sendCode() {
        if (getPhone() == null) {
            showToast(getString(R.string.input_phone));
            return;
        }
        // A repeat tap cancels any running countdown and builds a new one, so a second request
        // starts again from 60 seconds.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The timer is built before the request but started only in onSuccess. A failed request
        // therefore leaves the label unchanged and allows an immediate retry.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The view field can be null once the binding is cleared, so late ticks skip the
                // update.
                if (tvCode != null) {
                    // Shows whole seconds left, rounded down; 42300 ms left shows 42.
                    tvCode.setText(getString(R.string.code_time, String.valueOf(millisUntilFinished / 1000)));
                }
            }

            @Override
            public void onFinish() {
                if (tvCode != null) {
                    // Puts the original label back when the countdown ends.
                    tvCode.setText(R.string.get_code);
                }
            }
        };
        showBaseLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", getPhone());
        addSubscriber(RetrofitHelper.createApi(AccountApi.class).sendCode(createAesBody(map)), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                hideBaseLoading();
                countDownTimer.start();
            }

            @Override
            protected void onFail(String message, int code, Object data) {
                // Each callback hides the loading view before doing anything else.
                hideBaseLoading();
                showToast(message);
            }
        });
    }

    @OnClick(R.id.btn_confirm)
    public void bind() {
        if (getPhone() == null) {
            showToast(getString(R.string.input_phone));
            return;
        }
        if (getCode() == null) {
            showToast(getString(R.string.input_code));
            return;
        }
        // The keyboard is hidden through the phone field's window token before the request starts.
        AppUtil.hideInput(this, edPhone);
        showBaseLoading();
        Map<String, Object> map = new HashMap<>();
        // user_id comes from the stored user. Both fields were checked above, so phone and
        // phone_code are never null here.
        map.put("user_id", UserHelper.getUserInfo(this).id);
        map.put("phone", getPhone());
        map.put("phone_code", getCode());
        addSubscriber(RetrofitHelper.createApi(AccountApi.class).bindPhone(createAesBody(map)), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                hideBaseLoading();
                showToast(getString(R.string.bind_success));
                EventBus.getDefault().post(new UpDataUserEvent());
                finish();
            }

            @Override
            protected void onFail(String message, int code, Object data) {
                hideBaseLoading();
                showToast(message);
            }
        });
    }
}
