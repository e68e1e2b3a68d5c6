/*
 * Retrofit endpoints for the user's own pages: cooperation types and applications, avatar and name
 * updates, activities, collections, coupons, mode change, email binding and messages. Apart from
 * the avatar upload, each posts a String body built by the caller and returns a Flowable.
 */
package com.dratenia.android.api;

import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.CooperateEntity;
import com.dratenia.android.entity.MessageResult;
import com.dratenia.android.entity.MyActivityEntity;
import com.dratenia.android.entity.ScEntity;
import com.dratenia.android.entity.YhEntity;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MeApi {

    @POST("api/v1.home/getCooperateType")
    Flowable<HttpResult<CooperateEntity>> getCooperateType(@Body String body);

    @POST("api/v1.home/apply")
    Flowable<HttpResult> applyCooperate(@Body String body);

    /**
     * The avatar upload takes an OkHttp RequestBody instead of a String, so the caller supplies
     * both the content and its media type.
     */
    @POST("api/v1.user/updateHeadimg")
    Flowable<HttpResult> upDateImage(@Body RequestBody body);

    @POST("api/v1.user/update")
    Flowable<HttpResult> upDateName(@Body String body);

    @POST("api/v1.user/myActivity")
    Flowable<HttpResult<MyActivityEntity>> myActivity(@Body String body);

    @POST("api/v1.user/myCollect")
    Flowable<HttpResult<ScEntity>> sc(@Body String body);

    @POST("api/v1.user/email")
    Flowable<HttpResult> bindEmail(@Body String body);

    /**
     * The coupon list, returned as a YhEntity; YhNewAdapter binds its Yh items.
     */
    @POST("api/v1.user/myCoupon")
    Flowable<HttpResult<YhEntity>> yh(@Body String body);

    @POST("api/v1.user/changeMode")
    Flowable<HttpResult> changeMode(@Body String body);

    @POST("api/v1.user/message")
    Flowable<HttpResult<MessageResult>> messageList(@Body String body);

}
