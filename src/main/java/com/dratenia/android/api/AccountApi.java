/*
 * Retrofit endpoints for sign-in, registration and verification codes. Each method sends a String
 * built by the caller as the POST body and returns an RxJava Flowable, which makes no request
 * until it is subscribed.
 */
package com.dratenia.android.api;

import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.LoginEntity;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AccountApi {

    /**
     * Phone, email and WeChat login, and both registration variants, share LoginEntity as the
     * result payload.
     */
    @POST("api/v1.user/login")
    Flowable<HttpResult<LoginEntity>> loginPhone(@Body String body);

    @POST("api/v1.user/loginemail")
    Flowable<HttpResult<LoginEntity>> loginEmail(@Body String body);

    @POST("api/v1.wei_xin/login")
    Flowable<HttpResult<LoginEntity>> wxLogin(@Body String body);

    @POST("api/v1.user/register")
    Flowable<HttpResult<LoginEntity>> registerPhone(@Body String body);

    @POST("api/v1.user/register_email")
    Flowable<HttpResult<LoginEntity>> registerEmail(@Body String body);

    /**
     * From here on the calls return a raw HttpResult, so any data in the response is left untyped
     * and callers use only the wrapper.
     */
    @POST("api/v1.user/sendPhoneCode")
    Flowable<HttpResult> sendCode(@Body String body);

    @POST("api/v1.user/bindPhone")
    Flowable<HttpResult> bindPhone(@Body String body);

    @POST("api/v1.user/checkPhoneCode")
    Flowable<HttpResult> checkPhoneCode(@Body String body);

    @POST("api/v1.user/resetPassword")
    Flowable<HttpResult> resetPassword(@Body String body);

    @POST("api/v1.user/sendEmailCode")
    Flowable<HttpResult> sendEmailCode(@Body String body);

}
