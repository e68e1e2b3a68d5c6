/*
 * Builds the home screen's network calls. Each method puts its arguments into a map under the
 * server's field names, wraps the map with createAesBody, and passes it to a Retrofit service for
 * the matching API. Each method returns the Flowable without subscribing, so the caller chooses
 * the thread and when the request goes out. No method keeps state between calls.
 */
package com.dratenia.android.ui.home.model;

import com.dratenia.android.api.ActivityApi;
import com.dratenia.android.api.ComApi;
import com.dratenia.android.api.HomeApi;
import com.dratenia.android.api.MeApi;
import com.dratenia.android.api.PublishApi;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.ActivityListEntity;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.FoundListEntity;
import com.dratenia.android.entity.HomeEntity;
import com.dratenia.android.entity.InformationListEntity;
import com.dratenia.android.ui.home.HomeContract;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页数据
 */
public class HomeModel extends HomeContract.Model {

    @Override
    public Flowable<HttpResult<HomeEntity>> getHomeData(String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        return RetrofitHelper.createApi(HomeApi.class)
                .homeData(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult> bindEmail(String userId, String email) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("email", email);
        // The email goes to the MeApi service, paired with the user id.
        return RetrofitHelper.createApi(MeApi.class)
                .bindEmail(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult<InformationListEntity>> getAllInformation(String userId, int offset) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        // The offset is sent as given, so paging through the list is up to the caller.
        params.put("offset", offset);
        return RetrofitHelper.createApi(ComApi.class)
                .getAllInformation(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult<ActivityListEntity>> getAllActivity(String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        return RetrofitHelper.createApi(ActivityApi.class)
                .getAllActivity(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult<FoundListEntity>> getFound(String userId, int offset, int flag) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("offset", offset);
        return RetrofitHelper.createApi(PublishApi.class)
                .getFound(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> likePublish(String userId, int liveId) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        // Liking and unliking send identical bodies; only the endpoint differs.
        params.put("live_id", liveId);
        return RetrofitHelper.createApi(PublishApi.class)
                .likePublish(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> unLikePublish(String userId, int liveId) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("live_id", liveId);
        return RetrofitHelper.createApi(PublishApi.class)
                .unLikePublish(createAesBody(params));
    }


    @Override
    public Flowable<HttpResult> changeMode(int userId, int mode) {
        Map<String, Object> params = new HashMap<>();
        // Here userId is an int, unlike the String in the other methods, so the body carries it as
        // a number.
        params.put("user_id", userId);
        params.put("mode", mode);
        return RetrofitHelper.createApi(MeApi.class)
                .changeMode(createAesBody(params));
    }


}
