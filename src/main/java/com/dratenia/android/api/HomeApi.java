/*
 * Single Retrofit endpoint that posts a String body built by the caller and returns the home
 * screen data as a Flowable of HttpResult holding HomeEntity.
 */
package com.dratenia.android.api;

import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.HomeEntity;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface HomeApi {

    @POST("api/v1.home/index")
    Flowable<HttpResult<HomeEntity>> homeData(@Body String body);
}
