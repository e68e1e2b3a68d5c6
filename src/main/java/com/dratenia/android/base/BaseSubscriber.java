/*
 * Sorts each response. An HttpResult with code 200, or any non-HttpResult value, goes to
 * onSuccess. An HttpResult with another code goes to onFail with its msg, code and data. Stream
 * errors post a HideLoadEvent first and then reach onFail with code -1 and null data.
 */
package com.dratenia.android.base;

import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.event.HideLoadEvent;
import com.dratenia.android.event.NotLoginEvent;

import io.reactivex.subscribers.DisposableSubscriber;

import java.net.SocketTimeoutException;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * 请求回调: 服务器返回成功码时走onSuccess, 其余(服务器错误、网络错误)走onFail。
 * 网络错误的文字是BaseActivity.showToast认识的几个关键字。
 */
public abstract class BaseSubscriber<T> extends DisposableSubscriber<T> {

    @Override
    public void onNext(T t) {
        if (t instanceof HttpResult) {
            HttpResult result = (HttpResult) t;
            if (result.code == HttpResult.SUCCESS) {
                onSuccess(t, result.code);
            } else {
                // A 401 posts NotLoginEvent before onFail, so both the app-wide subscriber and
                // this caller react.
                if (result.code == HttpResult.NOT_LOGIN) {
                    EventBus.getDefault().post(new NotLoginEvent());
                }
                // A null msg becomes "error". Example: {"code":500,"msg":null} leads to
                // onFail("error", 500, data).
                onFail(result.msg == null ? "error" : result.msg, result.code, result.data);
            }
        } else {
            onSuccess(t, HttpResult.SUCCESS);
        }
    }

    @Override
    public void onError(Throwable e) {
        EventBus.getDefault().post(new HideLoadEvent());
        // Timeout is tested first because SocketTimeoutException is itself an IOException; in the
        // other order, timeouts would read "Network error".
        if (e instanceof SocketTimeoutException) {
            onFail("Network timeout", -1, null);
        } else if (e instanceof IOException) {
            onFail("Network error", -1, null);
        } else {
            onFail("unknown_error", -1, null);
        }
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T data, int code);

    protected abstract void onFail(String msg, int code, Object data);
}
