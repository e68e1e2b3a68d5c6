/*
 * Shows the payment-failure layout; it adds no behaviour beyond the base activity.
 */
package com.dratenia.android.ui.subscribe.view;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity;

public class PayFailActivity extends BaseActivity {

    @Override
    protected int createLayout() {
        return R.layout.activity_pay_fail;
    }
}
