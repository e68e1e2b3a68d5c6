/*
 * Retrofit endpoints for listing activities, fetching one activity's detail and joining one. Each
 * posts a String body built by the caller and returns a Flowable.
 */
package com.dratenia.android.api;

import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.ActivityDetailEntity;
import com.dratenia.android.entity.ActivityListEntity;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ActivityApi {

    @POST("api/v1.home/getAllActivity")
    Flowable<HttpResult<ActivityListEntity>> getAllActivity(@Body String body);

    @POST("api/v1.home/getActivity")
    Flowable<HttpResult<ActivityDetailEntity>> getActivityDetail(@Body String body);

    /**
     * Joining returns an untyped HttpResult.
     */
    @POST("api/v1.user/addActivity")
    Flowable<HttpResult> addActivity(@Body String body);

}
