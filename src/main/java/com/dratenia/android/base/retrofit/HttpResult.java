/*
 * Response wrapper whose code BaseSubscriber compares with SUCCESS and NOT_LOGIN.
 */
package com.dratenia.android.base.retrofit;

/**
 * 接口返回的统一格式: {"code":200,"msg":"...","data":...}
 */
public class HttpResult<T> {

    public static final int SUCCESS = 200;
    public static final int NOT_LOGIN = 401;

    public int code;
    public String msg;
    public T data;
}
