/*
 * Runs the forgot-password screen: the user types a phone number, asks for a verification code,
 * then submits phone and code for checking. sendCode builds a 60-second countdown, and
 * sendPhoneCode starts it only after the server accepts the request, resetting it on failure. A
 * self-reposting runnable on myHandler polls both fields every second to grey out or enable the
 * confirm button. A successful check passes the phone on to SetNewPsd and closes this screen.
 */
package com.dratenia.android.ui.account.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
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
import com.dratenia.android.base.utils.SoftHideKeyBoardUtil;
import com.dratenia.android.base.widget.ClearEditText;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 忘记密码
 */
public class ForgetActivity extends BaseActivity {

    @BindView(R.id.ed_phone)
    ClearEditText edPhone;
    @BindView(R.id.ed_code)
    ClearEditText edCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;

    /**
     * Runs MyRunnable on the main thread; created in initViews and dropped in onDestroy.
     */
    private Handler myHandler;
    private MyRunnable myRunnable = new MyRunnable();

    /**
     * Replaced on each sendCode call and only started once the code request succeeds.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int createLayout() {
        return R.layout.activity_forget;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending post stops MyRunnable's once-a-second loop after the screen is
        // gone; nulling both makes a repeat pass skip this block.
        if (myHandler != null && myRunnable != null) {
            myHandler.removeCallbacks(myRunnable);
            myHandler = null;
            myRunnable = null;
        }
        if (countDownTimer != null) {
            // onFinish is called by hand to put the get-code text back, since cancel alone leaves
            // the last countdown text; cancel then stops further ticks.
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }

    @OnClick(R.id.tv_back)
    public void back() {
        AppUtil.hideInput(this, edPhone);
        finish();
    }

    @Override
    public void initViews() {
        SoftHideKeyBoardUtil.assistActivity(this);
        // Starts grey and disabled; MyRunnable takes over from its first run.
        btnConfirm.setBackgroundResource(R.drawable.shape_gray_btn);
        btnConfirm.setEnabled(false);
        if (myHandler == null) {
            myHandler = new Handler();
        }
        // A zero delay runs the first check on the next main-loop pass, after which MyRunnable
        // reposts itself each second.
        myHandler.postDelayed(myRunnable, 0);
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
        // 60 000 ms in total with a tick every 1000 ms; built here but only started in
        // sendPhoneCode on success.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Unbinding sets tvCode to null, so ticks still queued after that do nothing.
                if (tvCode == null) {
                    return;
                }
                // Integer division truncates: with 59 400 ms left the label shows 59.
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
        map.put("phone", phone);
        Flowable<HttpResult> flowable = RetrofitHelper.createApi(AccountApi.class).
                sendCode(createAesBody(map));
        addSubscriber(flowable, new BaseSubscriber<HttpResult>() {

            @Override
            protected void onSuccess(HttpResult result, int code) {
                hideBaseLoading();
                // Starting only after the server accepts means a rejected request never shows a
                // countdown.
                if (countDownTimer != null) {
                    countDownTimer.start();
                }
            }

            @Override
            protected void onFail(String message, int code, Object data) {
                hideBaseLoading();
                showToast(message);
                if (countDownTimer != null) {
                    // Restores the label and stops any ticks; on a first request the timer was
                    // never started, so only the label reset has an effect.
                    countDownTimer.onFinish();
                    countDownTimer.cancel();
                }
            }
        });
    }

    private String getPhone() {
        // Trimmed text, or null when blank: "  13800 " gives "13800", "   " gives null; callers
        // treat null as missing input.
        return edPhone.getText().toString().trim().isEmpty() ? null :
                edPhone.getText().toString().trim();
    }

    private String getCode() {
        return edCode.getText().toString().trim().isEmpty() ? null :
                edCode.getText().toString().trim();
    }

    @OnClick(R.id.btn_confirm)
    public void confirm() {
        if (getPhone() == null) {
            showToast(getString(R.string.input_phone));
            return;
        }
        if (getCode() == null) {
            showToast(getString(R.string.input_code));
            return;
        }
        // Only presence is checked here; whether the code is right is decided by the server.
        checkPhoneCode(getPhone(), getCode());
    }

    /**
     * phone is final because the success callback forwards it to SetNewPsd.
     */
    private void checkPhoneCode(final String phone, String code) {
        showBaseLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("phone_code", code);
        Flowable<HttpResult> flowable = RetrofitHelper.createApi(AccountApi.class).
                checkPhoneCode(createAesBody(map));
        addSubscriber(flowable, new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                hideBaseLoading();
                if (tvCode != null) {
                    tvCode.setText(R.string.get_code);
                }
                AppUtil.hideInput(ForgetActivity.this, edPhone);
                Bundle bundle = new Bundle();
                // Only the phone goes forward, under the key phone; the checked code is not passed
                // on.
                bundle.putString("phone", phone);
                startActivity(SetNewPsd.class, bundle);
                // Finishing removes this screen, so going back from SetNewPsd skips it.
                finish();
            }

            @Override
            protected void onFail(String message, int code, Object data) {
                hideBaseLoading();
                showToast(message);
            }
        });
    }

    /**
     * Polls instead of listening for text changes, so the button state can lag typing by up to a
     * second.
     */
    private class MyRunnable implements Runnable {

        @Override
        public void run() {
            if (getPhone() == null || getCode() == null) {
                btnConfirm.setBackgroundResource(R.drawable.shape_gray_btn);
                btnConfirm.setEnabled(false);
            } else {
                btnConfirm.setBackgroundResource(R.drawable.shape_normal_btn);
                btnConfirm.setEnabled(true);
            }
            // Reposting from inside run keeps the loop going until onDestroy removes the callback.
            myHandler.postDelayed(this, 1000);
        }
    }

}
