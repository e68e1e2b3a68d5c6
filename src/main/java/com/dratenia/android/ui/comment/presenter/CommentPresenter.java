/*
 * Loads the comment list for an observatory, information or aster item one batch per call, and
 * sends like and unlike requests for single comments. Each method forwards its arguments to the
 * same-named CommentModel method and registers the request with addSubscriber. Responses go to the
 * view: list batches to getCommentSuccess, like results to callbacks keyed by list position, and
 * every failure to showFails with the message only. The presenter keeps no paging state, so the
 * caller must supply offset and loadType on each call.
 */
package com.dratenia.android.ui.comment.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.ComCommentEntity;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.ui.comment.CommentContract;
import com.dratenia.android.ui.comment.model.CommentModel;

public class CommentPresenter extends CommentContract.CommentPresenter {
    @Override
    protected CommentContract.Model createModel() {
        // Same model class as the other comment presenters, created fresh on each call.
        return new CommentModel();
    }

    /**
     * loadType is never sent to the model; it travels inside the subscriber and is handed back to
     * getCommentSuccess unchanged, so the view alone decides what it means.
     */
    @Override
    public void getObservatoryComment(String userId, int id, int offset, int loadType) {
        // The request is keyed by userId, id and offset; raise offset to fetch the next batch of
        // the same thread.
        addSubscriber(mModel.getObservatoryComment(userId, id,offset), new BaseSubscriber<HttpResult<ComCommentEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ComCommentEntity> result, int code) {
                // All three list loads end here with the same entity type and loadType, so the
                // view cannot tell from this callback which kind of item the batch belongs to.
                getView().getCommentSuccess(result.data, loadType);
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                // On failure loadType is not passed on, so a view waiting on a particular kind of
                // load gets only the message.
                getView().showFails(message);
            }
        });
    }

    @Override
    public void getInformationComment(String userId, int id, int offset, int loadType) {
        // Same flow as getObservatoryComment, calling the information model method instead.
        addSubscriber(mModel.getInformationComment(userId, id,offset), new BaseSubscriber<HttpResult<ComCommentEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ComCommentEntity> result, int code) {
                getView().getCommentSuccess(result.data, loadType);
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                getView().showFails(message);
            }
        });
    }

    @Override
    public void getAsterComment(String userId, int id, int offset, int loadType) {
        // Same flow again, calling the aster model method.
        addSubscriber(mModel.getAsterComment(userId, id,offset), new BaseSubscriber<HttpResult<ComCommentEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ComCommentEntity> result, int code) {
                getView().getCommentSuccess(result.data, loadType);
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                getView().showFails(message);
            }
        });
    }

    /**
     * The subscriber captures position and returns it with the like result so the view can update
     * the row at that index, for example 2 in gives likeSuccess(2, data) out.
     */
    @Override
    public void like(int id, String userId, int position) {
        addSubscriber(mModel.like(id, userId), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> result, int code) {
                getView().likeSuccess(position, result.data);
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                getView().showFails(message);
            }
        });
    }

    @Override
    public void likeInformationComment(String userId, int commentId, int position) {
        addSubscriber(mModel.likeInformationComment(userId, commentId), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> result, int code) {
                getView().likeInformationSuccess(position, result.data);
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                getView().showFails(message);
            }
        });
    }

    @Override
    public void unlikeInformationComment(String userId, int commentId, int position) {
        // Unliking reports through likeInformationSuccess just like liking does, so the new state
        // must come from the returned CommentLikeEntity.
        addSubscriber(mModel.unlikeInformationComment(userId, commentId), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> result, int code) {
                getView().likeInformationSuccess(position, result.data);
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                getView().showFails(message);
            }
        });
    }

    @Override
    public void likeAsterComment(String userId, int commentId, int position) {
        addSubscriber(mModel.likeAsterComment(userId, commentId), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> result, int code) {
                getView().likeAsterSuccess(position, result.data);
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                getView().showFails(message);
            }
        });
    }

    @Override
    public void unLikeAsterComment(String userId, int commentId, int position) {
        // unLikeAsterComment likewise ends in likeAsterSuccess, the same callback as
        // likeAsterComment.
        addSubscriber(mModel.unLikeAsterComment(userId, commentId), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> result, int code) {
                getView().likeAsterSuccess(position, result.data);
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                getView().showFails(message);
            }
        });
    }
}
