/*
 * Shows the booking payment-success screen with two exits. home starts MainActivity and leaves
 * this screen in place. check opens OrderActivity and closes this screen.
 */
package com.dratenia.android.ui.subscribe.view;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.ui.home.MainActivity;
import com.dratenia.android.ui.order.view.OrderActivity;

/**
 * 预约支付成功
 */
public class PaySuccessActivity extends BaseActivity {
    @OnClick(R.id.tv_home)
    public void home() {
        Intent intent =new Intent(PaySuccessActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(MainActivity.class);
    }

    @OnClick(R.id.tv_check)
    public void check() {

        // Passes 2 under the "position" key; finish then removes this screen, so back from the
        // order list does not return here.
        Bundle bundle = new Bundle();
        bundle.putInt("position", 2);
        startActivity(OrderActivity.class, bundle);
        finish();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_pay_success;
    }
}
