/*
 * Single Retrofit endpoint that posts a String body built by the caller to the user jpush path and
 * returns a Flowable of untyped HttpResult.
 */
package com.dratenia.android.api;

import com.dratenia.android.base.retrofit.HttpResult;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SDKApi {

    @POST("api/v1.user/jpush")
    Flowable<HttpResult> jpush(@Body String body);

}
