/*
 * Implements the shared observatory model. Each method turns its arguments into a parameter map,
 * passes it through createAesBody from BaseModel, and calls the matching Retrofit endpoint. List,
 * detail and collection calls go to ComApi; comment and like calls go to CommentApi. Each method
 * builds a fresh map and returns the Flowable without subscribing, leaving threading and callbacks
 * to the presenters.
 */
package com.dratenia.android.ui.observatory.model;

import com.dratenia.android.api.ComApi;
import com.dratenia.android.api.CommentApi;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.ObservatoryDetailEntity;
import com.dratenia.android.entity.ObservatoryListEntity;
import com.dratenia.android.ui.observatory.ObservatoryContract;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class ObservatoryModel extends ObservatoryContract.Model {

    @Override
    public Flowable<HttpResult<ObservatoryListEntity>> getAllObservatory(String userId, int offset, String keyword) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        // offset is boxed as an Integer next to the keyword; neither is checked here, so paging
        // bounds and empty or null keywords are left to the caller and the server.
        params.put("offset", offset);
        params.put("keyword", keyword);
        return RetrofitHelper.createApi(ComApi.class).getAllObservatory(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult<ObservatoryDetailEntity>> getObservatoryDetail(String id, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        // Here id is a String, unlike the int ids used for comments, likes and collection.
        params.put("id", id);
        return RetrofitHelper.createApi(ComApi.class).getObservatoryDetail(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult> observatoryComment(int observatoryId, String userId, String commentId, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("observatory_id", observatoryId);
        // commentId is sent as given, including null, under observatory_comment_id.
        params.put("observatory_comment_id", commentId);
        params.put("content", content);
        return RetrofitHelper.createApi(CommentApi.class).observatoryComment(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> like(int id, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        // Likes are keyed by a plain id rather than observatory_id, so the caller decides what the
        // id refers to.
        params.put("id", id);
        return RetrofitHelper.createApi(CommentApi.class).like(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult> sc(int observatoryId, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("observatory_id", observatoryId);
        // Collecting and uncollecting send identical parameters and differ only in the ComApi
        // endpoint.
        return RetrofitHelper.createApi(ComApi.class).collectObservatory(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult> cancelSc(int observatoryId, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("observatory_id", observatoryId);
        return RetrofitHelper.createApi(ComApi.class).unCollectObservatory(createAesBody(params));
    }
}
