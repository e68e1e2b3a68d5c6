/*
 * Retrofit endpoints for user posts: uploading one, listing them, reading one, and commenting on,
 * liking or unliking it. Apart from the upload, each posts a String body built by the caller and
 * returns a Flowable.
 */
package com.dratenia.android.api;

import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.FoundListEntity;
import com.dratenia.android.entity.PublishDetailEntity;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface PublishApi {

    /**
     * Multipart upload: each map key becomes a part name and its RequestBody becomes that part's
     * content, so text and file fields travel in one request.
     */
    @Multipart
    @POST("api/v1.user/publishLive")
    Flowable<HttpResult> publish(@PartMap Map<String, RequestBody> requestBodyMap);

    @POST("api/v1.home/live")
    Flowable<HttpResult<FoundListEntity>> getFound(@Body String body);

    @POST("api/v1.home/getUserLiveInfo")
    Flowable<HttpResult<PublishDetailEntity>> getPublishDetail(@Body String body);

    @POST("api/v1.user/commentLive")
    Flowable<HttpResult> commentPublish(@Body String body);

    @POST("api/v1.user/likeLive")
    Flowable<HttpResult<CommentLikeEntity>> likePublish(@Body String body);

    @POST("api/v1.user/unlikeLive")
    Flowable<HttpResult<CommentLikeEntity>> unLikePublish(@Body String body);

}
