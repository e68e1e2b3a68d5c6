/*
 * Implements the subject Model by packing each call's arguments into a HashMap keyed by the
 * server's field names. It turns that map into a request body with createAesBody and hands the
 * body to a Retrofit service built by RetrofitHelper. Information calls go to InformationApi and
 * the two activity calls go to ActivityApi. Presenters then register the returned Flowable with
 * addSubscriber.
 */
package com.dratenia.android.ui.subject.model;

import com.dratenia.android.api.ActivityApi;
import com.dratenia.android.api.InformationApi;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.ActivityDetailEntity;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.InformationDetailEntity;
import com.dratenia.android.ui.subject.SubjectContract;

import io.reactivex.Flowable;

import java.util.HashMap;

public class SubjectModel extends SubjectContract.Model {

    @Override
    public Flowable<HttpResult<InformationDetailEntity>> getInformationDetail(String user_id, int id) {
        // A raw HashMap holds a mix of String and autoboxed Integer values, and its keys must
        // match the field names the server expects.
        HashMap map = new HashMap();
        map.put("user_id", user_id);
        map.put("id", id);
        return RetrofitHelper.createApi(InformationApi.class).getInformationDetail(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult> commentInformation(String user_id, int information_id, int information_comment_id, String content) {
        HashMap map = new HashMap();
        map.put("user_id", user_id);
        map.put("information_id", information_id);
        // -1 is the value for no comment id: the key is left out entirely rather than sent as -1.
        // Any other value, 0 included, is sent, so commentInformation(u, 5, -1, "hi") sends
        // user_id, information_id and content only.
        if (information_comment_id != -1) {
            map.put("information_comment_id", information_comment_id);
        }
        map.put("content", content);
        return RetrofitHelper.createApi(InformationApi.class).commentInformation(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> likeInformation(String user_id, int information_id) {
        HashMap map = new HashMap();
        map.put("user_id", user_id);
        map.put("information_id", information_id);
        return RetrofitHelper.createApi(InformationApi.class).likeInformation(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> unlikeInformation(String user_id, int information_id) {
        HashMap map = new HashMap();
        map.put("user_id", user_id);
        map.put("information_id", information_id);
        return RetrofitHelper.createApi(InformationApi.class).unlikeInformation(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> likeInformationComment(String user_id, int information_comment_id) {
        HashMap map = new HashMap();
        map.put("user_id", user_id);
        map.put("information_comment_id", information_comment_id);
        return RetrofitHelper.createApi(InformationApi.class).likeInformationComment(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> unlikeInformationComment(String user_id, int information_comment_id) {
        HashMap map = new HashMap();
        map.put("user_id", user_id);
        map.put("information_comment_id", information_comment_id);
        return RetrofitHelper.createApi(InformationApi.class).unlikeInformationComment(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult<ActivityDetailEntity>> getActivityDetail(String user_id, int activity_id) {
        HashMap map = new HashMap();
        map.put("user_id", user_id);
        map.put("activity_id", activity_id);
        // Follows the same body-building path, but the request goes to ActivityApi.
        return RetrofitHelper.createApi(ActivityApi.class).getActivityDetail(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult> addActivity(String user_id, int activity_id, String contact, String contact_phone, int number) {
        HashMap map = new HashMap();
        map.put("user_id", user_id);
        map.put("activity_id", activity_id);
        map.put("contact", contact);
        map.put("contact_phone", contact_phone);
        map.put("number", number);
        return RetrofitHelper.createApi(ActivityApi.class).addActivity(createAesBody(map));
    }
}
