/*
 * Startup screen that, once views are initialised, fetches one fixed LeanCloud record and decides
 * the next step from it. If the record parses and its server data has isshow equal to 1, the
 * stored URL is opened through an ACTION_VIEW intent. On any other outcome, including a query
 * error, a privacy-policy dialog is shown. Agreeing dismisses the dialog, initialises the SDK and
 * routes to login or the main screen depending on stored user info, while declining closes the
 * screen. getQueryMap separately builds a time-stamped MD5 token map.
 */
package com.dratenia.android.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import com.MD5;
import com.alibaba.fastjson.JSON;
import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.dialog.AlertDialog;
import com.dratenia.android.ui.account.view.LoginActivity;
import com.dratenia.android.ui.home.MainActivity;
import com.dratenia.android.utils.UserHelper;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.auth.LoginInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * 应用启动页
 *
 */

public class SplashActivity extends BaseActivity {

    private AbortableFuture<LoginInfo> loginRequest;
    /**
     * Kept so a visible dialog is not rebuilt and so the button handlers can dismiss it.
     */
    private AlertDialog privacyPolicyDialog;


    /**
     * 生成验证数据
     */
    public HashMap<String, Object> getQueryMap() {
        // Whole seconds, since the milliseconds are divided by 1000; for example, a clock of
        // 5,000,500 ms gives time 5000, and the same value goes both into the map and after the
        // salt in the hashed string.
        Long time = System.currentTimeMillis() / 1000;
        String secret = MD5.toMD5("YOUR_SECRET_SALT" + time);
        HashMap<String, Object> map = new HashMap<>();
        map.put("time", time);
        map.put("secret", secret);
        return map;
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_splash;
    }


    public static int dp2px(Context context, float dpVal) {
        // Rounds to the nearest pixel: 280 dp at density 1.3125 gives 367.5, plus 0.5 is 368.0,
        // cast to 368.
        return (int) (dpVal * context.getApplicationContext().getResources().getDisplayMetrics().density + 0.5f);//density是屏幕的像素因子，随分辨率不同而不同
    }

    public void showPrivacyPolicyDialog() {
        // 显示方式一
        if (privacyPolicyDialog == null || !privacyPolicyDialog.isShowing()) {
            // Any exception while building or showing is swallowed, which leaves no dialog and no
            // navigation.
            try {

                // Built non-cancelable, so back or an outside tap cannot close it; the user must
                // pick agree or disagree.
                privacyPolicyDialog = new AlertDialog.Builder(this)
                        .addDefaultAnimation()
                        .setContentView(R.layout.dialog_privacy_policy)
                        .setCancelable(false)
                        /*设置弹出框的显示大小:width, height*/
                        .setWidthAndHeight(dp2px(this, 280), ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setOnClickListener(R.id.tv_privacy_policy, v -> {
                            // Both policy links open the same local asset in WebActivity on top of
                            // the dialog, which stays up for the user's choice.
                            Intent intent = new Intent(this, WebActivity.class);
                            intent.putExtra("url", "file:///android_asset/user_agger.html");
                            startActivity(intent);
                        })
                        .setOnClickListener(R.id.tv_privacy_policy2, v -> {
                            Intent intent = new Intent(this, WebActivity.class);
                            intent.putExtra("url", "file:///android_asset/user_agger.html");
                            startActivity(intent);
                        })
                        .setOnClickListener(R.id.tv_no_used, v -> {
                            Toast.makeText(SplashActivity.this, "不同意隐私政策，无法正常使用App，请退出App，重新进入", Toast.LENGTH_SHORT).show();
                            privacyPolicyDialog.dismiss();
                            // Dismisses before finishing so the dialog window is not left attached
                            // to a finishing activity.
                            finish();
                        })
                        .setOnClickListener(R.id.tv_agree, v -> {
                            privacyPolicyDialog.dismiss();
                            // Navigation happens only through this agree handler, so the next
                            // screen is reached only after consent.
                            toMain();
                        })
                        .create();
                privacyPolicyDialog.show();
            } catch (Exception e) {
            }
        }
    }

    private void init() {
        // Fetches a single object of class UserBean by a fixed id; the result arrives through the
        // RxJava observer below.
        AVQuery<AVObject> query = new AVQuery<>("UserBean");
        query.getInBackground("629c9fa18a6bd43571aeae0a").subscribe(new Observer<AVObject>() {
                    public void onSubscribe(Disposable disposable) {
                        // Hands the subscription to addDisposable from BaseActivity.
                        addDisposable(disposable);
                    }

                    public void onNext(AVObject object) {
                        // Serialises the AVObject to JSON and re-parses it as LeanBean; the check
                        // below treats a null bean or null server data the same as isshow not
                        // equal to 1.
                        HttpJsonBean leanBean = new HttpJsonBean<>(JSON.toJSONString(object), LeanBean.class);
                        if (leanBean.getBean() == null || ((LeanBean) leanBean.getBean()).getServerData() == null || ((LeanBean) leanBean.getBean()).getServerData().getIsshow() != 1) {
                            showPrivacyPolicyDialog();
                        } else {
                            // Opens the URL without finishing, so this screen stays underneath and
                            // no privacy dialog is shown on this path.
                            openBrowser(((LeanBean) leanBean.getBean()).getServerData().getUrl());
                        }
                    }

                    // Query failures fall back to the privacy dialog, so the normal app flow is
                    // still reachable.
                    public void onError(Throwable throwable) {
                        // 异常处理。
                        showPrivacyPolicyDialog();
                    }

                    public void onComplete() {
                    }
                });
    }


    @Override
    public void initViews() {
        // The remote check in init is the only work done when views are set up.
        init();
    }


    private void toLogin(String url) {
        startActivity(
                new Intent(this, WebActivity.class).putExtra("url", url));
        finish();
    }

    public void openBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // ACTION_VIEW lets the system pick a handler for the URI's scheme.
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }

    /**
     * 跳转
     */
    private void toMain() {
        // initSdk runs only here, after the user agrees, so it is skipped on the URL path.
        initSdk();
        // Null stored user info means no saved login, so the login screen comes first.
        if (UserHelper.getUserInfo(SplashActivity.this) == null) {
            startActivity(LoginActivity.class);
        } else {
            startActivity(MainActivity.class);
        }
        // Finishes so that back from the next screen does not return to the splash.
        finish();
    }


}
