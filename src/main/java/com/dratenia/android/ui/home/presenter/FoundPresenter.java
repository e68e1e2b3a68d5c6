/*
 * Issues the found-feed requests for the found view, which are paged loading and the liking or
 * unliking of a single post. Each method passes a HomeModel request to addSubscriber with a
 * callback that forwards the response data to the view, or the failure message to showFails.
 */
package com.dratenia.android.ui.home.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.FoundListEntity;
import com.dratenia.android.ui.home.HomeContract;
import com.dratenia.android.ui.home.model.HomeModel;

public class FoundPresenter extends HomeContract.FoundPresenter {
    @Override
    protected HomeContract.Model createModel() {
        return new HomeModel();
    }

    @Override
    public void getFound(String userId, int offset, int type) {
        // type is sent with the request and also captured by the callback, so getFoundSuccess can
        // tell a refresh or first load from a load-more when the page arrives.
        addSubscriber(mModel.getFound(userId, offset, type), new BaseSubscriber<HttpResult<FoundListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<FoundListEntity> foundListEntityHttpResult, int code) {
                getView().getFoundSuccess(foundListEntityHttpResult.data, type);
            }

            @Override
            protected void onFail(String msg, int code, Object objData) {
                getView().showFails(msg);
            }
        });
    }


    @Override
    public void likePublish(String userId, int publishId, int position) {
       // position is never sent to the server; it is carried through so the view can update the
       // right row when the response comes back.
       addSubscriber(mModel.likePublish(userId, publishId), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
           @Override
           protected void onSuccess(HttpResult<CommentLikeEntity> commentLikeEntityHttpResult, int code) {
                getView().likeSuccess(commentLikeEntityHttpResult.data, position);
           }

           @Override
           protected void onFail(String msg, int code, Object objData) {
                getView().showFails(msg);
           }
       });
    }

    @Override
    public void unLikePublish(String userId, int publishId, int position) {
        // Unlike reports back through likeSuccess as well, because the response carries the new
        // liked state and the view adjusts the count from that.
        addSubscriber(mModel.unLikePublish(userId, publishId), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> commentLikeEntityHttpResult, int code) {
                getView().likeSuccess(commentLikeEntityHttpResult.data, position);
            }

            @Override
            protected void onFail(String msg, int code, Object objData) {
                getView().showFails(msg);
            }
        });
    }
}
