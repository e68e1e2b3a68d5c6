/*
 * Retrofit endpoints for reading, posting and liking comments on observatories, celestial bodies
 * and information items. Each posts a String body built by the caller and returns a Flowable.
 */
package com.dratenia.android.api;

import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.ComCommentEntity;
import com.dratenia.android.entity.CommentDetailEntity;
import com.dratenia.android.entity.CommentLikeEntity;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CommentApi {

    @POST("api/v1.home/getObservatoryComment")
    Flowable<HttpResult<ComCommentEntity>> getObservatoryComment(@Body String body);

    @POST("api/v1.user/commentCelestialBody")
    Flowable<HttpResult> asterComment(@Body String body);

    @POST("api/v1.home/getCelestialBodyComment")
    Flowable<HttpResult<ComCommentEntity>> getAsterComment(@Body String body);

    /**
     * The three comment-detail calls share CommentDetailEntity and differ only in path.
     */
    @POST("api/v1.home/getObservatoryCommentInfo")
    Flowable<HttpResult<CommentDetailEntity>> observatoryCommentDetail(@Body String body);

    @POST("api/v1.home/getCelestialBodyCommentInfo")
    Flowable<HttpResult<CommentDetailEntity>> asterCommentDetail(@Body String body);

    @POST("api/v1.home/getInformationCommentInfo")
    Flowable<HttpResult<CommentDetailEntity>> informationCommentDetail(@Body String body);

    /**
     * observatoryComment and like sit under the home path, while posting, liking and unliking
     * celestial-body comments go under the user path.
     */
    @POST("api/v1.home/observatoryComment")
    Flowable<HttpResult> observatoryComment(@Body String body);

    /**
     * Like calls return CommentLikeEntity; observatory comments have a like call but no unlike
     * call.
     */
    @POST("api/v1.home/observatoryCommentLike")
    Flowable<HttpResult<CommentLikeEntity>> like(@Body String body);

    @POST("api/v1.user/likeCelestialBodyComment")
    Flowable<HttpResult<CommentLikeEntity>> likeAsterComment(@Body String body);

    @POST("api/v1.user/unlikeCelestialBodyComment")
    Flowable<HttpResult<CommentLikeEntity>> unLikeAsterComment(@Body String body);
}
