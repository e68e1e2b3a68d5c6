package com.dratenia.android.ui.comment.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.ComCommentEntity;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.ui.comment.CommentContract;
import com.dratenia.android.ui.comment.model.CommentModel;

/**
 * Presenter for a comment list. It shares the like and unlike flow with CommentDetailPresenter but
 * loads pages through the get*Comment methods.
 */
public class CommentPresenter extends CommentContract.CommentPresenter {
    @Override
    protected CommentContract.Model createModel() {
        return new CommentModel();
    }

    @Override
    public void getObservatoryComment(String id, int page, int commentId, int type) {
        // The request is keyed by id, page and commentId; change page to fetch the next batch of
        // the same thread.
        addSubscriber(mModel.getObservatoryComment(id, page,commentId), new BaseSubscriber<HttpResult<ComCommentEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ComCommentEntity> result, int code) {
                getView().getCommentSuccess(result.data, type);
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                getView().showFails(message);
            }
        });
    }

    @Override
    public void getInformationComment(String id, int page, int commentId, int type) {
        addSubscriber(mModel.getInformationComment(id, page,commentId), new BaseSubscriber<HttpResult<ComCommentEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ComCommentEntity> result, int code) {
                getView().getCommentSuccess(result.data, type);
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                getView().showFails(message);
            }
        });
    }

    @Override
    public void getAsterComment(String id, int page, int commentId, int type) {
        addSubscriber(mModel.getAsterComment(id, page,commentId), new BaseSubscriber<HttpResult<ComCommentEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ComCommentEntity> result, int code) {
                getView().getCommentSuccess(result.data, type);
            }

            @Override
            protected void onFail(String message, int errorCode, Object data) {
                getView().showFails(message);
            }
        });
    }

    /**
     * Like and unlike results carry the caller's position back unchanged, so stale positions
     * update the wrong row if the list shifts before the response arrives.
     */
    @Override
    public void like(int type, String id, int position) {
        addSubscriber(mModel.like(type, id), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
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
    public void likeInformationComment(String id, int type, int position) {
        addSubscriber(mModel.likeInformationComment(id, type), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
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

    /**
     * Unlike and like both report through likeInformationSuccess; the returned entity, not the
     * method name, tells the view the new state.
     */
    @Override
    public void unlikeInformationComment(String id, int type, int position) {
        addSubscriber(mModel.unlikeInformationComment(id, type), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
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
    public void likeAsterComment(String id, int type, int position) {
        addSubscriber(mModel.likeAsterComment(id, type), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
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
     * Unlike and like both report through likeAsterSuccess with the same position echo.
     */
    @Override
    public void unLikeAsterComment(String id, int type, int position) {
        addSubscriber(mModel.unLikeAsterComment(id, type), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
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
