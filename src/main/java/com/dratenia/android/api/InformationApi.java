/*
 * Retrofit endpoints for a news item's detail and comments, and for liking and unliking the item
 * or its comments. Each posts a String body built by the caller and returns a Flowable.
 */
package com.dratenia.android.api;

import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.ComCommentEntity;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.InformationDetailEntity;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface InformationApi {

    @POST("api/v1.home/getInformation")
    Flowable<HttpResult<InformationDetailEntity>> getInformationDetail(@Body String body);

    @POST("api/v1.home/getInformationComment")
    Flowable<HttpResult<ComCommentEntity>> getInformationComment(@Body String body);

    /**
     * Posting a comment returns an untyped HttpResult, while every like and unlike call returns
     * CommentLikeEntity.
     */
    @POST("api/v1.user/commentInformation")
    Flowable<HttpResult> commentInformation(@Body String body);

    /**
     * Like and unlike are separate calls, for the item and for a comment, so the caller picks the
     * call from the current liked state.
     */
    @POST("api/v1.user/likeInformation")
    Flowable<HttpResult<CommentLikeEntity>> likeInformation(@Body String body);

    @POST("api/v1.user/likeInformationComment")
    Flowable<HttpResult<CommentLikeEntity>> likeInformationComment(@Body String body);

    @POST("api/v1.user/unlikeInformation")
    Flowable<HttpResult<CommentLikeEntity>> unlikeInformation(@Body String body);

    @POST("api/v1.user/unlikeInformationComment")
    Flowable<HttpResult<CommentLikeEntity>> unlikeInformationComment(@Body String body);

}
