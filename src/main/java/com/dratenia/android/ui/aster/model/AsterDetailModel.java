/*
 * 天体详情的请求; 天体id一律以 celestial_body_id 发送
 */
package com.dratenia.android.ui.aster.model;

import com.dratenia.android.api.ComApi;
import com.dratenia.android.api.CommentApi;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.AsterDetailEntity;
import com.dratenia.android.entity.ComCommentEntity;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.ui.aster.AsterContract;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

/**
 * Each call puts the user id and one or two ids into a fresh map. createAesBody from BaseModel
 * turns the map into the request body, which goes to a Retrofit interface made by RetrofitHelper.
 * Detail, collect and uncollect go to ComApi; comment listing, commenting and likes go to
 * CommentApi.
 */
public class AsterDetailModel extends AsterContract.Model {

    @Override
    public Flowable<HttpResult<AsterDetailEntity>> getAsterDetail(String userId, int asterId) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("celestial_body_id", asterId);
        return RetrofitHelper.createApi(ComApi.class).getAsterDetail(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult<ComCommentEntity>> getAsterComment(String userId, int asterId, int offset) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("celestial_body_id", asterId);
        // offset is passed through as given, so the caller decides the paging step.
        params.put("offset", offset);
        return RetrofitHelper.createApi(CommentApi.class).getAsterComment(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> likeAsterComment(String userId, int commentId) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        // A like is keyed by the comment alone; the celestial body id is not sent.
        params.put("celestial_body_comment_id", commentId);
        return RetrofitHelper.createApi(CommentApi.class).likeAsterComment(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> unLikeAsterComment(String userId, int commentId) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("celestial_body_comment_id", commentId);
        // The parameters are the same as in likeAsterComment. Only the endpoint differs, so the
        // server tells the two apart by route.
        return RetrofitHelper.createApi(CommentApi.class).unLikeAsterComment(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult> asterComment(String userId, int asterId, int commentId, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("celestial_body_id", asterId);
        // -1: 不是回复, 不发送评论id
        if (commentId != -1) {
            params.put("celestial_body_comment_id", commentId);
        }
        // The content is sent as given; neither this model nor the presenter trims it or rejects
        // an empty one.
        params.put("content", content);
        return RetrofitHelper.createApi(CommentApi.class).asterComment(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult> scAster(String userId, int asterId) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("celestial_body_id", asterId);
        // Collecting goes through ComApi, not CommentApi, with the same two fields as the detail
        // request.
        return RetrofitHelper.createApi(ComApi.class).collectCelestialBody(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult> unScAster(String userId, int asterId) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("celestial_body_id", asterId);
        // This mirrors scAster with the uncollect endpoint.
        return RetrofitHelper.createApi(ComApi.class).unCollectCelestialBody(createAesBody(params));
    }
}
