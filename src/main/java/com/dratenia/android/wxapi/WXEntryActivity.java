/*
 * Starts WeChat authorization and receives WeChat's callbacks. The static wxLogin, wxBand and
 * wxGetUser methods each send a SendAuth request with the same scope and a different state. WeChat
 * then opens this activity, whose incoming intent is passed to the IWXAPI. The IWXAPI dispatches
 * to onReq or onResp. A successful auth response is routed by its echoed state to a matching
 * EventBus event carrying the auth code. Other outcomes show a toast for login or share. The
 * activity finishes after every callback.
 */
package com.dratenia.android.wxapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.event.BindWxEvent;
import com.dratenia.android.event.WxGetUserEvent;
import com.dratenia.android.event.WxLoginEvent;
import com.dratenia.android.ui.SplashActivity;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI api;
    private static final String TAG = "APP_WX";
    private AbortableFuture<LoginInfo> loginRequest;
    /**
     * Static field that holds the last login's application context across activity instances, so
     * no activity is kept.
     */
    private static Context mContext;

    /**
     * Only the login path stores a context, and it keeps the application context so no activity is
     * held in the static field.
     */
    public static void wxLogin(Context context) {
        mContext = context.getApplicationContext();
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context,
                "YOUR_WECHAT_APP_ID", true);
        // The app is registered before the request is sent; sendReq hands the request to the
        // WeChat app.
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat returns this state in SendAuth.Resp, and onResp uses it to route the result;
        // "login" becomes a WxLoginEvent.
        req.state = "login";
        iwxapi.sendReq(req);
    }

    public static void wxBand(Context context) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // Echoed back and mapped to a BindWxEvent in onResp.
        req.state = "band";
        iwxapi.sendReq(req);
    }

    public static void wxGetUser(Context context) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // Echoed back and mapped to a WxGetUserEvent in onResp.
        req.state = "userInfo";
        iwxapi.sendReq(req);
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_vx_result;
    }


    @Override
    public void initViews() {
        //这里是你申请的应用id
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // handleIntent reads the launch intent and calls onReq or onResp on this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent, and the new intent is handled
        // too, so a callback that reuses this activity instance is still dispatched.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.e(TAG, "onReq: >>>");
        // Only the show-message request navigates anywhere; every request type ends in finish.
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                //从微信获取信息
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                //微信处于前台运行状态，第三方应用发送信息给微信
                goToShowMsg((ShowMessageFromWX.Req) baseReq);
                break;
            default:
                break;
        }
        // Runs after goToShowMsg as well, which has already called finish itself.
        finish();
    }

    @Subscribe
    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        WXMediaMessage wxMsg = showReq.message;
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e(TAG, "onResp: >>>");

        // The error code is checked first and the command type second. A denied auth shows
        // nothing, while a cancel or other failure shows a toast for login or share.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //发送被拒绝
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //发送被取消
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        showToast("登录取消");
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        showToast("分享取消");
                        break;
                    default:
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_OK:
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        SendAuth.Resp wxSendRes = (SendAuth.Resp) baseResp;
                        // Objects.equals tolerates a null state. A response whose state is null or
                        // matches none of the three falls through to updateCodeToService. For
                        // example, state "band" posts BindWxEvent(code).
                        if (Objects.equals(wxSendRes.state, "login"))
                            EventBus.getDefault().post(new WxLoginEvent(wxSendRes.code));
                        else if (Objects.equals(wxSendRes.state, "band"))
                            EventBus.getDefault().post(new BindWxEvent(wxSendRes.code));
                        else if (Objects.equals(wxSendRes.state, "userInfo"))
                            EventBus.getDefault().post(new WxGetUserEvent(wxSendRes.code));
                        else updateCodeToService(wxSendRes.code);
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        Log.e(TAG, "onResp: >>>分享成功");
                        showToast("分享成功");
                        break;
                    default:
                        break;
                }
                break;
            default:
                //发送失败
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        showToast("登录失败");
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        showToast("分享失败");
                        break;
                    default:
                        break;
                }
                break;
        }
        // Closes the activity after every response, whatever its outcome.
        finish();
    }

    private void updateCodeToService(String code) {

    }

    private void bandAccount(String WeChatAccount) {
        Log.e("devlog", "bandAccount: " + WeChatAccount);
        showBaseLoading();
    }

    private void getWxUserInfo(String access_token, String openIdStr) {
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openIdStr;
    }

    private void bandOpenId(String WeChatAccount) {

    }


    private void getUserInfo(String WeChatAccount) {

    }

    /**
     * A null type gives only the current milliseconds; type "img" at 1234 ms gives "img1234".
     */
    private static String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
