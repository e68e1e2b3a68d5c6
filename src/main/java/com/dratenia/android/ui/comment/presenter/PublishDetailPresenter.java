/*
 * Loads the detail of one published item, posts replies to it and toggles its like state, each
 * through CommentModel with the result handed to the view. The request and callback pattern
 * matches the comment presenters, except that likeSuccess here takes the data before the position.
 */
package com.dratenia.android.ui.comment.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.PublishDetailEntity;
import com.dratenia.android.ui.comment.CommentContract;
import com.dratenia.android.ui.comment.model.CommentModel;

public class PublishDetailPresenter extends CommentContract.PublishDetailPresenter {

    @Override
    protected CommentContract.Model createModel() {
        return new CommentModel();
    }


    @Override
    public void getPublishDetail(String userId, int liveId) {
        // The detail entity is delivered through getReplaySuccess, and on failure only the message
        // reaches the view.
        addSubscriber(mModel.getPublishDetail(userId, liveId), new BaseSubscriber<HttpResult<PublishDetailEntity>>() {
            @Override
            protected void onSuccess(HttpResult<PublishDetailEntity> result, int code) {
                getView().getReplaySuccess(result.data);
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                getView().showFails(message);

            }
        });

    }

    /**
     * The argument order (userId, liveId, content, liveCommentId) differs from the comment
     * presenters, where the comment id comes before the content; keep it matching replayPublish in
     * the model.
     */
    @Override
    public void replayPublish(String userId, int liveId, String content, int liveCommentId) {
        addSubscriber(mModel.replayPublish(userId, liveId, content, liveCommentId), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                // replaySuccess gets no data, so any reload of the detail after a reply is up to
                // the view.
                getView().replaySuccess();
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                getView().showFails(message);
            }
        });

    }

    /**
     * Only userId and liveId go to the model; position stays in the subscriber and comes back in
     * the callback.
     */
    @Override
    public void likePublish(String userId, int liveId, int position) {
        addSubscriber(mModel.likePublish(userId, liveId), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {

            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> result, int code) {
                // Note the argument order: result.data first, then position, the reverse of
                // likeSuccess in the comment presenters.
                getView().likeSuccess(result.data, position);
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                getView().showFails(message);
            }
        });

    }

    @Override
    public void unLikePublish(String userId, int liveId, int position) {
        // Unliking and liking share likeSuccess, so the view reads the resulting state from the
        // returned CommentLikeEntity, with position returned unchanged.
        addSubscriber(mModel.unLikePublish(userId, liveId), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {

            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> result, int code) {
                getView().likeSuccess(result.data, position);
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                getView().showFails(message);
            }
        });

    }
}
