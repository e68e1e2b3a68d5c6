/*
 * Receives WeChat Pay results through the same IWXAPI handleIntent dispatch. Requests are ignored,
 * and only pay responses are acted on. A successful payment opens PaySuccessActivity and removes
 * ConfirmSubActivity. A user cancel only shows a toast. Any other error shows a toast and opens
 * PayFailActivity. The activity finishes after each pay response.
 */
package com.dratenia.android.wxapi;

import android.content.Intent;
import android.widget.Toast;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.utils.AppManager;
import com.dratenia.android.ui.subscribe.view.ConfirmSubActivity;
import com.dratenia.android.ui.subscribe.view.PayFailActivity;
import com.dratenia.android.ui.subscribe.view.PaySuccessActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    public void initViews() {
        //这里是你申请的应用id
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Passes the launch intent to the SDK, which calls onResp here with the payment result.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Updating the stored intent and handling the new one lets a reused instance still process
        // a later pay result.
        api.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses of any other type neither navigate nor finish this activity.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // On success the success screen opens and the confirm screen is removed from the
            // stack.
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                startActivity(PaySuccessActivity.class);
                AppManager.getInstance().finishActivity(ConfirmSubActivity.class);
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                Toast.makeText(this, getString(R.string.recharge_cancel), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.recharge_failed), Toast.LENGTH_SHORT).show();
                startActivity(PayFailActivity.class);

            }
            // Reached for all three pay outcomes, so this screen never stays after a payment
            // result.
            finish();
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.account_pay_result;
    }
}
