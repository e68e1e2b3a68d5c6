/*
 * Base for the app's fragments: onCreateView inflates the layout from createLayout, and
 * onViewCreated binds views with ButterKnife and then calls initViews and initData. Helpers mirror
 * the activity base: activity starts, a reused toast and loading dialog, and click guards. Body
 * builders turn a map into JSON, add locale, platform, package and time fields, or wrap an
 * encrypted JSON string and an image file into a multipart form. Streams from addSubscriber run on
 * an IO thread, arrive on the main thread and stop at the fragment's DESTROY event.
 */
package com.dratenia.android.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.dratenia.android.base.dialog.LoadingDialog;
import com.dratenia.android.base.utils.AesUtils;
import com.dratenia.android.base.utils.DisplayUtils;
import com.dratenia.android.ui.account.view.LoginActivity;
import com.dratenia.android.utils.UserHelper;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFragment extends RxFragment implements BaseFunImp {

    //防快速双击标识
    private static final int MIN_CLICK_DELAY_TIME = 500;
    //上次点击时间
    private static long lastClickTime = 0;
    public static final int REFRESH = 0X01;
    public static final int INIT = 0X02;
    public static final int LOAD_MORE = 0X03;
    private Toast toast;

    private static int toast_txt_id;
    private Unbinder bind;
    private LoadingDialog loadingDialog;

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself.
        return inflater.inflate(createLayout(), container, false);
    }

    protected abstract int createLayout();

    /**
     * Same 500 ms guard as the activity; a true result leaves the stored time unchanged.
     */
    public boolean isClickTwo() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime <= MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    public boolean isLogin() {
        // An id of "0" means no user, so the login screen is opened and false is returned.
        if (UserHelper.getUserInfo(getContext()).id.equals("0")) {
            startActivity(LoginActivity.class);
            return false;
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens before the hooks so they can use the bound views.
        bind = ButterKnife.bind(this, view);
        initViews();
        initData();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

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
        Intent intent = new Intent(getContext(), activity);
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
        Intent intent = new Intent(getContext(), activity);
        if (bundle != null) intent.putExtras(bundle);
        startActivityForResult(intent, code);
    }


    /**
     * 显示Toast
     *
     * @param text
     */
    public void showToast(CharSequence text) {
        // Returns without showing anything when detached, since there is no context to build a
        // toast from.
        if (getContext() == null) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(getContext(), text, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, DisplayUtils.getScreenHeight(getContext()) / 4);
        } else {
            toast.setText(text);
        }
        // The system message id is looked up once per process and then cached.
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
     * Not added to any composite; the stream ends only through bindUntilEvent at DESTROY or on
     * completion.
     */
    public <T> void addSubscriber(Flowable<T> flowable, BaseSubscriber<T> subscriber) {
        flowable
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 创建固定文件(上传的内容, 数据和文件格式)
     *
     * @param params 数据和文件
     */
    public String createBody(HashMap params) {
        return new Gson().toJson(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view references ButterKnife set.
        if (bind != null) {
            bind.unbind();//解绑
        }
    }

    /**
     * 基础加载
     */
    public void showBaseLoading() {
        // Created once and reused for later calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.show();
    }

    /**
     * 隐藏基础加载
     */
    public void hideBaseLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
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
     * 上传图片
     *
     * @param json
     * @param file
     */
    public RequestBody createImageBody(String json, File file) {
        // Adds view_time to the given JSON object, or builds {"view_time":<now>} when the string
        // is blank; for example, {"uid":5} becomes {"uid":5,"view_time":<now>}. If parsing fails,
        // the trimmed input is used unchanged. json must not be null.
        JSONObject jsonObject = null;
        json = json.trim();
        try {
            if (TextUtils.isEmpty(json)) {
                jsonObject = new JSONObject().put("view_time", System.currentTimeMillis());
            } else {
                JSONObject data = new JSONObject(json);
                jsonObject = data.put("view_time", System.currentTimeMillis());
            }
            json = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("code", AesUtils.encrypt(json.replace(" ", ""), "AES_KEY_PLACEHOLD", "AES_IV_PLACEHOLDE"))
                .addFormDataPart("headimg", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
    }

    /**
     * 创建固定文件(上传的内容, 数据和文件格式)
     *
     * @param params      数据和文件
     * @param packageName 渠道包名
     */
    public String createStringBody(HashMap params, String packageName) {
        // Writes the same four fields as createJsonBody into the caller's map, but returns the
        // JSON text instead of a request body.
        String language = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
        params.put("language", language);
        params.put("platform", "android");
        params.put("package_name", packageName);
        params.put("view_time", System.currentTimeMillis());
        return new Gson().toJson(params);
    }

    /**
     * 创建固定文件(上传的内容, 数据和文件格式)
     *
     * @param params      数据和文件
     * @param packageName 渠道包名
     */
    public RequestBody createJsonBody(HashMap params, String packageName) {
        // language is language-country from the default locale, for example zh-CN.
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
}
