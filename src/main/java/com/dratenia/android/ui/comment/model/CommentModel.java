/*
 * Implements each contract Model operation the same way. It puts the arguments into a fresh
 * HashMap under the server's key names, passes the map to the inherited createAesBody, hands that
 * body to the matching method of a Retrofit interface obtained from RetrofitHelper.createApi, and
 * returns the resulting Flowable. Requests go to CommentApi, InformationApi or PublishApi
 * depending on the operation. The class keeps no fields, so calls share no state and may come in
 * any order. Methods that post a comment treat an id of -1 as "no id" and leave that key out.
 */
package com.dratenia.android.ui.comment.model;

import com.dratenia.android.api.CommentApi;
import com.dratenia.android.api.InformationApi;
import com.dratenia.android.api.PublishApi;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.ComCommentEntity;
import com.dratenia.android.entity.CommentDetailEntity;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.PublishDetailEntity;
import com.dratenia.android.ui.comment.CommentContract;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class CommentModel extends CommentContract.Model {
    @Override
    public Flowable<HttpResult<ComCommentEntity>> getObservatoryComment(String userId, int id, int offset) {
        // A new map per call; HashMap keeps no key order, and the map is only read by
        // createAesBody.
        Map<String, Object> obMap = new HashMap<>();
        obMap.put("user_id", userId);
        obMap.put("id", id);
        obMap.put("offset", offset);
        // The Flowable is returned as is; nothing here subscribes to it.
        return RetrofitHelper.createApi(CommentApi.class).getObservatoryComment(createAesBody(obMap));
    }

    @Override
    public Flowable<HttpResult<ComCommentEntity>> getInformationComment(String userId, int id, int offset) {
        Map<String, Object> obMap = new HashMap<>();
        obMap.put("user_id", userId);
        obMap.put("id", id);
        obMap.put("offset", offset);
        // Same keys as the observatory list, but the request goes through InformationApi instead
        // of CommentApi.
        return RetrofitHelper.createApi(InformationApi.class).getInformationComment(createAesBody(obMap));
    }

    @Override
    public Flowable<HttpResult<ComCommentEntity>> getAsterComment(String userId, int id, int offset) {
        Map<String, Object> obMap = new HashMap<>();
        obMap.put("user_id", userId);
        // The int passed as id is sent under celestial_body_id rather than id for this kind.
        obMap.put("celestial_body_id", id);
        obMap.put("offset", offset);
        return RetrofitHelper.createApi(CommentApi.class).getAsterComment(createAesBody(obMap));

    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> like(int id, String userId) {
        Map<String, Object> obMap = new HashMap<>();
        obMap.put("user_id", userId);
        // Only this like call uses a bare id key; the others name their target kind in the key.
        obMap.put("id", id);
        return RetrofitHelper.createApi(CommentApi.class).like(createAesBody(obMap));
    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> likeInformationComment(String userId, int commentId) {
        Map<String, Object> obMap = new HashMap<>();
        obMap.put("user_id", userId);
        // Like and unlike send an identical body; only the InformationApi method they call
        // differs.
        obMap.put("information_comment_id", commentId);
        return RetrofitHelper.createApi(InformationApi.class).likeInformationComment(createAesBody(obMap));
    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> unlikeInformationComment(String userId, int commentId) {
        Map<String, Object> obMap = new HashMap<>();
        obMap.put("user_id", userId);
        obMap.put("information_comment_id", commentId);
        return RetrofitHelper.createApi(InformationApi.class).unlikeInformationComment(createAesBody(obMap));
    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> likeAsterComment(String userId, int commentId) {
        Map<String, Object> obMap = new HashMap<>();
        obMap.put("user_id", userId);
        // Same identical body for like and unlike as the information pair, keyed by
        // celestial_body_comment_id.
        obMap.put("celestial_body_comment_id", commentId);
        return RetrofitHelper.createApi(CommentApi.class).likeAsterComment(createAesBody(obMap));
    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> unLikeAsterComment(String userId, int commentId) {
        Map<String, Object> obMap = new HashMap<>();
        obMap.put("user_id", userId);
        obMap.put("celestial_body_comment_id", commentId);
        return RetrofitHelper.createApi(CommentApi.class).unLikeAsterComment(createAesBody(obMap));
    }

    //星球动态
    @Override
    public Flowable<HttpResult<PublishDetailEntity>> getPublishDetail(String userId, int liveId) {
        Map<String, Object> obMap = new HashMap<>();
        obMap.put("user_id", userId);
        // The detail request keys the live id as user_live_id, while replying and liking use
        // live_id.
        obMap.put("user_live_id", liveId);
        return RetrofitHelper.createApi(PublishApi.class).getPublishDetail(createAesBody(obMap));
    }

    @Override
    public Flowable<HttpResult> replayPublish(String userId, int liveId, String content, int liveCommentId) {
        Map<String, Object> obMap = new HashMap<>();
        obMap.put("user_id", userId);
        obMap.put("live_id", liveId);
        obMap.put("content", content);
        // Example: liveCommentId 7 gives a body of user_id, live_id, content and
        // live_comment_id=7; liveCommentId -1 gives only the first three keys.
        if (liveCommentId != -1) {
            obMap.put("live_comment_id", liveCommentId);
        }
        // The model method is replayPublish, but it calls PublishApi.commentPublish.
        return RetrofitHelper.createApi(PublishApi.class).commentPublish(createAesBody(obMap));
    }

    //评论详情，
    @Override
    public Flowable<HttpResult<CommentDetailEntity>> informationCommentDetail(String userId, int commentId) {
        Map<String, Object> obMap = new HashMap<>();
        obMap.put("user_id", userId);
        obMap.put("information_comment_id", commentId);
        // Information comment details go through CommentApi, while liking and posting information
        // comments use InformationApi.
        return RetrofitHelper.createApi(CommentApi.class).informationCommentDetail(createAesBody(obMap));
    }

    @Override
    public Flowable<HttpResult<CommentDetailEntity>> observatoryCommentDetail(String userId, int commentId) {
        Map<String, Object> obMap = new HashMap<>();
        obMap.put("user_id", userId);
        obMap.put("observatory_comment_id", commentId);
        return RetrofitHelper.createApi(CommentApi.class).observatoryCommentDetail(createAesBody(obMap));
    }

    @Override
    public Flowable<HttpResult<CommentDetailEntity>> asterCommentDetail(String userId, int commentId) {
        Map<String, Object> obMap = new HashMap<>();
        obMap.put("user_id", userId);
        obMap.put("celestial_body_comment_id", commentId);
        return RetrofitHelper.createApi(CommentApi.class).asterCommentDetail(createAesBody(obMap));
    }

    @Override
    public Flowable<HttpResult> asterComment(String userId, int asterId, int commentId, String content) {
        Map<String, Object> obMap = new HashMap<>();
        obMap.put("user_id", userId);
        obMap.put("celestial_body_id", asterId);
        // Example: commentId 12 adds celestial_body_comment_id=12; -1 sends user_id,
        // celestial_body_id and content only.
        if (commentId != -1) {
            obMap.put("celestial_body_comment_id", commentId);
        }
        obMap.put("content", content);
        return RetrofitHelper.createApi(CommentApi.class).asterComment(createAesBody(obMap));
    }

    @Override
    public Flowable<HttpResult> observatoryComment(String userId, int observatoryId, int commentId, String content) {
        Map<String, Object> obMap = new HashMap<>();
        obMap.put("user_id", userId);
        obMap.put("observatory_id", observatoryId);
        if (commentId != -1) {
            // As in asterComment, observatory_comment_id is sent only when commentId is not -1.
            obMap.put("observatory_comment_id", commentId);
        }
        obMap.put("content", content);
        return RetrofitHelper.createApi(CommentApi.class).observatoryComment(createAesBody(obMap));
    }

    @Override
    public Flowable<HttpResult> commentInformation(String userId, int informationId, int commentId, String content) {
        Map<String, Object> obMap = new HashMap<>();
        obMap.put("user_id", userId);
        obMap.put("information_id", informationId);
        if (commentId != -1) {
            // The same -1 rule applies to information_comment_id, and this post goes to
            // InformationApi.
            obMap.put("information_comment_id", commentId);
        }
        obMap.put("content", content);
        return RetrofitHelper.createApi(InformationApi.class).commentInformation(createAesBody(obMap));
    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> likePublish(String userId, int liveId) {
        Map<String, Object> obMap = new HashMap<>();
        obMap.put("user_id", userId);
        // likePublish and unLikePublish send the same two keys; only the PublishApi method they
        // call differs.
        obMap.put("live_id", liveId);
        return RetrofitHelper.createApi(PublishApi.class).likePublish(createAesBody(obMap));
    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> unLikePublish(String userId, int liveId) {
        Map<String, Object> obMap = new HashMap<>();
        obMap.put("user_id", userId);
        obMap.put("live_id", liveId);
        return RetrofitHelper.createApi(PublishApi.class).unLikePublish(createAesBody(obMap));
    }
}
