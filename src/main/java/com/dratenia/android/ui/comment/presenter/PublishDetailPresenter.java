package com.dratenia.android.ui.comment.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.PublishDetailEntity;
import com.dratenia.android.ui.comment.CommentContract;
import com.dratenia.android.ui.comment.model.CommentModel;

/**
 * Presenter for a publish detail screen with paged replies, replying, and like or unlike.
 */
public class PublishDetailPresenter extends CommentContract.PublishDetailPresenter {

    @Override
    protected CommentContract.Model createModel() {
        return new CommentModel();
    }


    @Override
    public void getPublishDetail(String id, int page) {
        addSubscriber(mModel.getPublishDetail(id, page), new BaseSubscriber<HttpResult<PublishDetailEntity>>() {
            @Override
            protected void onSuccess(HttpResult<PublishDetailEntity> data, int code) {
                // The callback parameter is named data and holds the whole HttpResult, so
                // data.data is the PublishDetailEntity payload.
                getView().getReplaySuccess(data.data);
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                getView().showFails(message);

            }
        });

    }

    /**
     * The argument order (id, commentId, content, type) differs from the comment presenters, where
     * type comes before commentId; keep it matching replayPublish in the model.
     */
    @Override
    public void replayPublish(String id, int commentId, String content, int type) {
        addSubscriber(mModel.replayPublish(id, commentId, content, type), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                getView().replaySuccess();
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                getView().showFails(message);
            }
        });

    }

    @Override
    public void likePublish(String id, int type, int position) {
        addSubscriber(mModel.likePublish(id, type), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {

            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> result, int code) {
                // This view's likeSuccess takes the entity first and the position second, the
                // reverse of the comment presenters.
                getView().likeSuccess(result.data, position);
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                getView().showFails(message);
            }
        });

    }

    @Override
    public void unLikePublish(String id, int type, int position) {
        addSubscriber(mModel.unLikePublish(id, type), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {

            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> result, int code) {
                // Unlike reuses likeSuccess, so the view must read the new state from the returned
                // entity.
                getView().likeSuccess(result.data, position);
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                getView().showFails(message);
            }
        });

    }
}
