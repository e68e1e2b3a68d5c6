/*
 * Base for the app's activities: onCreate sets the layout that subclasses return from
 * createLayout, registers on the EventBus and with AppManager, binds views and sets up the status
 * bar. onPostCreate then runs initFragmentBundle, initViews and initData, in that order.
 * Background work goes through addSubscriber, which runs on an IO thread, delivers on the main
 * thread and is cut off at DESTROY. onDestroy releases what onCreate and the helpers acquired.
 * Shared helpers build request bodies, start activities, and show one reused toast, snackbar,
 * loading dialog and alert dialog per activity.
 */
package com.dratenia.android.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.dratenia.android.R;
import com.dratenia.android.base.dialog.LoadingDialog;
import com.dratenia.android.base.permission.PermissionsChecker;
import com.dratenia.android.base.utils.AppManager;
import com.dratenia.android.base.utils.DisplayUtils;
import com.dratenia.android.event.HideLoadEvent;
import com.dratenia.android.event.NotLoginEvent;
import com.dratenia.android.ui.SplashActivity;
import com.dratenia.android.ui.account.view.LoginActivity;
import com.dratenia.android.utils.UserHelper;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends RxAppCompatActivity
        implements BaseFunImp {

    //防快速双击标识
    private static final int MIN_CLICK_DELAY_TIME = 500;
    //上次点击时间
    private static long lastClickTime = 0;

    public static final int REFRESH = 0X01;
    public static final int INIT = 0X02;
    public static final int LOAD_MORE = 0X03;
    /**
     * Collects subscriptions from addSubscriber and addDisposable. onDestroy sets it to null, and
     * after that addDisposable drops new items.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private Toast toast;

    private Snackbar snackbar;

    /**
     * Cached id of the system toast's message TextView. 0 means it has not been looked up yet, and
     * because the field is static the lookup happens once per process.
     */
    private static int toast_txt_id;
    private Unbinder bind;
    private AlertDialog.Builder builder;
    /** The dialog showBaseDialog last showed, dismissed at onDestroy. */
    private AlertDialog baseDialog;
    /**
     * True while the dialog from showBaseDialog is on screen; only its positive button sets it
     * back to false.
     */
    private boolean isShow = false;
    public LoadingDialog loadingDialog;
    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning 0 from createLayout skips setContentView, so no content view is set here.
        if (createLayout() != 0)
            setContentView(createLayout());
        // Paired with unregister in onDestroy; without this call hideLoad and notLogin never
        // receive events.
        EventBus.getDefault().register(this);
        AppManager.getInstance().addActivity(this);
        // Runs after setContentView so ButterKnife can find the views, including the optional
        // tv_back click.
        bind = ButterKnife.bind(this);

        // Every branch uses the same colours and font settings. init() is only called for the
        // login, register, payment-success and default layouts; the splash, web and main branches
        // only build the configuration.
        if (createLayout() == R.layout.activity_splash || createLayout() == R.layout.activity_web) {
            mImmersionBar = ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.colorPrimary)
                    .statusBarDarkFont(true, 0.2f);
        } else if (createLayout() == R.layout.activity_main) {
            mImmersionBar = ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.colorPrimary)
                    .statusBarDarkFont(true, 0.2f);
        } else if (createLayout() == R.layout.activity_login || createLayout() == R.layout.activity_register) {
            mImmersionBar = ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.colorPrimary)
                    .statusBarDarkFont(true, 0.2f);
            mImmersionBar.init();
        } else if (createLayout() == R.layout.activity_pay_success) {
            mImmersionBar = ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.colorPrimary)
                    .statusBarDarkFont(true, 0.2f);
            mImmersionBar.init();
        } else {
            mImmersionBar = ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.colorPrimary)
                    .statusBarDarkFont(true, 0.2f);
            mImmersionBar.init();
        }

    }


    protected abstract int createLayout();

    public void initSdk() {
        JPushInterface.init(getApplicationContext());
    }

    /**
     * Builds SDK options with storage under the app cache dir plus "/nim" and notifications that
     * open SplashActivity. The notification light is green, on for 1000 ms and off for 1500 ms.
     * Attachment thumbnails are preloaded, and the user info provider answers null to every
     * lookup.
     */
    private SDKOptions options() {
        SDKOptions options = new SDKOptions();
        //配置保存图片，文件，log等数据的目录
        String sdkPath = getAppCacheDir(BaseActivity.this) + "/nim";

        // 配置通知栏图标提醒
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = SplashActivity.class; // 点击通知栏跳转到该Activity
        config.notificationSmallIconId = R.drawable.ic_icon;
        // 呼吸灯配置
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        // 通知铃声的uri字符串
        config.notificationSound = "android.resource://com.netease.nim.demo/raw/msg";
        options.statusBarNotificationConfig = config;

        options.sdkStorageRootPath = sdkPath;
        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;
        options.userInfoProvider = new UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                return null;
            }

            @Override
            public String getDisplayNameForMessageNotifier(String s, String s1, SessionTypeEnum sessionTypeEnum) {
                return null;
            }

            @Override
            public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionTypeEnum, String s) {
                return null;
            }
        };
        return options;
    }


    /**
     * Prefers the canonical path of the external cache dir. If that dir is null or resolving it
     * throws, it falls back to the external storage root plus "/" plus the package name, giving
     * <root>/<package name>.
     */
    public String getAppCacheDir(Context context) {
        String storageRootPath = null;
        try {
            // SD卡应用扩展存储区(APP卸载后，该目录下被清除，用户也可以在设置界面中手动清除)
            if (context.getExternalCacheDir() != null) {
                storageRootPath = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(storageRootPath)) {
            // 获取SD卡存储空间的目录
            storageRootPath = Environment.getExternalStorageDirectory() + "/" + getPackage();
        }
        return storageRootPath;
    }

    public String getPackage() {
        return getApplicationContext().getPackageName();
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline and trims it. trim also strips the trailing NUL
     * bytes that cmdline pads with, since they are below space. Any error while opening or reading
     * yields null, and the reader is closed in every case.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns true when called within 500 ms of the last accepted click, and leaves the timestamp
     * unchanged. For example, with a click accepted at t=1000, a call at t=1400 gives a gap of
     * 400, which is ≤ 500, so it returns true; a call at t=1600 gives 600, returns false and
     * becomes the new mark.
     */
    public boolean isClickTwo() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime <= MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * A user id of "0" means no one is logged in: the login screen is opened and false is
     * returned. UserHelper.getUserInfo must return a non-null info with a non-null id.
     */
    public boolean isLogin() {
        if (UserHelper.getUserInfo(this).id.equals("0")) {
            startActivity(LoginActivity.class);
            return false;
        }
        return true;
    }

    /**
     * Resets the configuration to defaults on every call, so values such as font scale are forced
     * back to their defaults for all resources this activity loads.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * 隐藏加载
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideLoad(HideLoadEvent event) {
        // Runs on the main thread, so the dialog can be dismissed directly.
        if (event != null) {
            hideBaseLoading();
        }
    }

    /**
     * 未登录时跳转登录
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notLogin(NotLoginEvent event) {
        if (event != null) {
            startActivity(LoginActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops EventBus from delivering to an activity that is being torn
        // down.
        EventBus.getDefault().unregister(this);
        // clear() disposes all pending subscriptions. Nulling the field makes addDisposable ignore
        // anything added later.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.clear();
            disposable = null;
        }
        if (bind != null) {
            bind.unbind();//解绑
        }
        if (toast != null) {
            toast.cancel();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        if (loadingDialog != null) {
            // Dismissed here so the dialog does not outlive its window.
            loadingDialog.dismiss();
        }
        if (baseDialog != null) {
            baseDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate and onStart, so the views and any restored state are in
        // place before the hooks run.
        initFragmentBundle(savedInstanceState);
        initViews();
        initData();
    }

    public void initFragmentBundle(Bundle savedInstanceState) {

    }

    @Override
    public void initViews() {

    }

    @Override
    @Optional
    public void initData() {

    }

    /**
     * 完成当前activity
     */
    @OnClick(R.id.tv_back)
    @Optional
    public void finishActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void addDisposable(Disposable subscriber) {
        // A null subscriber is ignored, as is anything added after onDestroy.
        if (disposable != null && subscriber != null) {
            disposable.add(subscriber);
        }
    }


    /**
     * 处理订阅
     */
    public <T> void addSubscriber(Flowable<T> flowable, BaseSubscriber<T> subscriber) {
        // Work subscribes on the IO scheduler, is cut at DESTROY and delivers on the main thread.
        // The returned subscriber is also kept in disposable so that onDestroy can clear it.
        addDisposable(flowable
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber));
    }

    /**
     * 上传图片
     */
    public RequestBody createImageBody(int id, File file) {
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("id", String.valueOf(id))
                .addFormDataPart("headimg", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
    }

    /**
     * 根据路径创建文件
     *
     * @param imgUrl
     */
    public File createImageFile(String imgUrl) {
        return new File(imgUrl);
    }

    /**
     * 创建固定文件(上传的内容, 数据和文件格式)
     *
     * @param params 数据和文件
     */
    public String createAesBody(Map params) {
        return new Gson().toJson(params);
    }

    /**
     * 创建固定文件(上传的内容, 数据和文件格式)
     *
     * @param params      数据和文件
     * @param packageName 渠道包名
     */
    public RequestBody createJsonBody(HashMap params, String packageName) {
        // Writes four fields into the caller's map, replacing any with the same keys. language is
        // language-country from the default locale, for example en-US, or en- when the locale has
        // no country; view_time is the current epoch milliseconds.
        String language = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
        params.put("language", language);
        params.put("platform", "android");
        params.put("package_name", packageName);
        params.put("view_time", System.currentTimeMillis());
        String json = new Gson().toJson(params);
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
    }

    /**
     * 创建固定文件(上传的内容, 数据和文件格式)
     *
     * @param params 数据和文件
     */
    public String createPayBody(HashMap params) {
        return new Gson().toJson(params);
    }

    /**
     * 不带参数的界面跳转
     *
     * @param activity
     */
    public void startActivity(Class activity) {
        startActivity(activity, null);
    }


    /**
     * 带参数的界面跳转
     *
     * @param activity
     * @param bundle
     */
    public void startActivity(Class activity, Bundle bundle) {
        Intent intent = new Intent(this, activity);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 回调返回界面
     *
     * @param activity
     * @param code
     */
    public void startActivityForResult(Class activity, Bundle bundle, int code) {
        Intent intent = new Intent(this, activity);
        if (bundle != null) intent.putExtras(bundle);
        startActivityForResult(intent, code);
    }

    /**
     * 自定义的SnackBar
     *
     * @param layout
     * @param text
     */
    public void showSnackBar(View layout, String text) {
        // Built only once, against the first layout passed in. Later calls reuse it and only
        // change the text, so the layout argument is then ignored.
        if (snackbar == null) {
            snackbar = Snackbar.make(layout, text, Snackbar.LENGTH_SHORT);
            View snackBarView = snackbar.getView();
            snackBarView.setBackgroundColor(getResources().getColor(R.color.c_main));
            ((TextView) snackBarView.findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
            ((TextView) snackBarView.findViewById(R.id.snackbar_text)).setTextSize(16);
            ((TextView) snackBarView.findViewById(R.id.snackbar_action)).setTextColor(Color.WHITE);
        }
        snackbar.setText(text);
        // Skipped while finishing, since the activity's window is going away.
        if (!isFinishing()) snackbar.show();
    }


    /**
     * 显示Toast
     *
     * @param text
     */
    public void showToast(CharSequence text) {
        // Four fixed English keys are replaced with localized strings, and any other text is shown
        // as it is. text must not be null.
        if (text.equals("unknown_error")) {
            text = getString(R.string.unknown_error);
        } else if (text.equals("Network error")) {
            text = getString(R.string.net_error);
        } else if (text.equals("Network timeout")) {
            text = getString(R.string.network_timeout);
        } else if (text.equals("error")) {
            text = getString(R.string.error);
        }
        if (toast == null) {
            // One toast per activity; later calls replace its text so messages do not queue. It is
            // centred and shifted down by a quarter of the screen height, for example 480 px on a
            // 1920 px screen.
            toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, DisplayUtils.getScreenHeight(this) / 4);
        } else {
            toast.setText(text);
        }
        if (toast_txt_id == 0) {
            Resources resources = Resources.getSystem();
            toast_txt_id = resources.getIdentifier("message", "id", "android");
        }
        // Text toasts have no view from Android 11 on (the system draws them).
        if (toast.getView() != null) {
            ((TextView) toast.getView().findViewById(toast_txt_id)).setGravity(Gravity.CENTER);
        }
        toast.show();
    }

    /**
     * 基础加载
     */
    public void showBaseLoading() {
        // Created lazily, once per activity, and not shown while the activity is finishing.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!isFinishing()) loadingDialog.show();
    }

    /**
     * 基础加载
     */
    public void showBaseLoading(String text) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // A null text keeps whatever message the dialog had before.
        if (text != null) loadingDialog.setMessage(text);
        if (!isFinishing()) loadingDialog.show();
    }

    /**
     * 隐藏基础加载
     */
    public void hideBaseLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }


    /**
     * 防快速点击
     */
    public boolean isFastDoubleClick() {
        // Same idea as isClickTwo, with a 300 ms window and the shared timestamp. A negative gap,
        // as after the clock moves back, counts as a new click.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 <= timeD && timeD <= 300) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 通用Dialog
     *
     * @param title
     * @param msg
     */
    public void showBaseDialog(String title, String msg) {
        // The builder is created once and reused. Because the dialog cannot be cancelled, the
        // positive button is the only way to close it, and that button clears isShow.
        if (builder == null) {
            builder = new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.know), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            isShow = false;
                        }
                    });
        }
        // A null title becomes empty.
        if (title == null) {
            builder.setTitle("");
        } else {
            builder.setTitle(title);
        }
        builder.setMessage(msg);
        builder.create();
        // While a dialog is showing, further calls only update the builder and show nothing, so
        // one dialog is visible at a time.
        if (!isFinishing() && !isShow) {
            baseDialog = builder.show();
            isShow = true;
        }
    }

    /**
     * 权限被永久拒绝时, 提示去应用设置页打开(返回时 requestCode 为 10)
     */
    public void startAlertDiaLog() {
        new PermissionsChecker(this, getPackage()).showMissingPermissionDialog(this);
    }

    /**
     * 登录的实体类
     */
    private LoginInfo loginInfo() {
        return null;
    }
}
