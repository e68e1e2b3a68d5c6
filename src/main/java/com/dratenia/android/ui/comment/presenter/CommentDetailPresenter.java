/*
 * Sends comment-detail, like/unlike and reply requests for three kinds of commented items through
 * the model, and hands each result to the view. Each public method passes its arguments straight
 * to the same-named model method and registers the returned request with addSubscriber. It
 * supplies a BaseSubscriber whose onSuccess forwards result.data to a view callback and whose
 * onFail shows the message. The class declares no fields of its own: mModel and getView come from
 * the inherited contract presenter, and createModel builds a CommentModel. Several requests share
 * one view callback, so the view cannot tell from the callback alone which request produced a
 * result.
 */
package com.dratenia.android.ui.comment.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.CommentDetailEntity;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.ui.comment.CommentContract;
import com.dratenia.android.ui.comment.model.CommentModel;

public class CommentDetailPresenter extends CommentContract.CommentDetailPresenter {
    @Override
    public void informationCommentDetail(String userId, int commentId) {
        // The information, observatory and aster detail requests all end in getReplayAsterSuccess
        // with the same entity type, so the view handles the three detail kinds with one callback;
        // only the model method chosen here differs.
        addSubscriber(mModel.informationCommentDetail(userId, commentId), new BaseSubscriber<HttpResult<CommentDetailEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentDetailEntity> result, int code) {
                // Only result.data reaches the view; the status code argument is not used.
                getView().getReplayAsterSuccess(result.data);
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                // Failures surface only as a message: errorCode and data are dropped, so the view
                // cannot branch on the kind of error from this callback.
                getView().showFails(message);
            }
        });
    }

    @Override
    public void observatoryCommentDetail(String userId, int commentId) {
        addSubscriber(mModel.observatoryCommentDetail(userId, commentId), new BaseSubscriber<HttpResult<CommentDetailEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentDetailEntity> result, int code) {
                getView().getReplayAsterSuccess(result.data);
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                getView().showFails(message);
            }
        });
    }

    @Override
    public void asterCommentDetail(String userId, int commentId) {
        addSubscriber(mModel.asterCommentDetail(userId, commentId), new BaseSubscriber<HttpResult<CommentDetailEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentDetailEntity> result, int code) {
                getView().getReplayAsterSuccess(result.data);
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                getView().showFails(message);
            }
        });
    }

    /**
     * position is never sent to the model; the subscriber captures it and hands it back with the
     * result so the view can update the item at that index, for example position 3 in gives
     * likeSuccess(3, data) out.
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

    /**
     * Here the user id comes first while like takes the comment id first; keep the argument order
     * matching each model method when editing calls.
     */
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
        // Unliking reports through likeInformationSuccess, the same callback as liking, so the
        // view must read the new state from the returned CommentLikeEntity rather than from which
        // callback fired.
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
        // As with information comments, unLikeAsterComment and likeAsterComment both end in
        // likeAsterSuccess with the position passed back unchanged.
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

    /**
     * userId is a String here while asterId and commentId are ints; all are passed straight
     * through to the model together with content.
     */
    @Override
    public void asterComment(String userId, int asterId, int commentId, String content) {
        // The reply response is read as a raw HttpResult with no entity type, because only success
        // matters here; replaySuccess carries no data, so showing the new reply is left to the
        // view.
        addSubscriber(mModel.asterComment(userId, asterId, commentId, content), new BaseSubscriber<HttpResult>() {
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
    public void observatoryComment(String userId, int observatoryId, int commentId, String content) {
        // Same path as asterComment, with the observatory id in the second position and the same
        // replaySuccess and showFails callbacks.
        addSubscriber(mModel.observatoryComment(userId, observatoryId, commentId, content), new BaseSubscriber<HttpResult>() {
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
    public void commentInformation(String userId, int informationId, int commentId, String content) {
        // Same path again, with the information id in the second position; all three reply methods
        // share one view callback, so the view gets no hint which kind was posted.
        addSubscriber(mModel.commentInformation(userId, informationId, commentId, content), new BaseSubscriber<HttpResult>() {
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
    protected CommentContract.Model createModel() {
        // A new CommentModel is returned on every call; the request methods above reach the model
        // only through mModel.
        return new CommentModel();
    }

}
