/*
 * Handles the celestial body detail screen's requests; every failure goes to the view's showFails
 * with the server message.
 */
package com.dratenia.android.ui.aster.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.AsterDetailEntity;
import com.dratenia.android.entity.ComCommentEntity;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.ui.aster.AsterContract;
import com.dratenia.android.ui.aster.model.AsterDetailModel;

/**
 * Every method subscribes to a Model Flowable through addSubscriber and routes the
 * BaseSubscriber's onSuccess or onFail to the view. No state is kept between calls, so the view
 * passes the ids each time.
 */
public class AsterDetailPresenter extends AsterContract.AsterDetailPresenter {
    @Override
    protected AsterContract.Model createModel() {
        // Supplies the concrete model used as mModel below.
        return new AsterDetailModel();
    }

    @Override
    public void getAsterDetail(String userId, int asterId) {
        addSubscriber(mModel.getAsterDetail(userId, asterId), new BaseSubscriber<HttpResult<AsterDetailEntity>>() {
            @Override
            protected void onSuccess(HttpResult<AsterDetailEntity> result, int code) {
                // Only the payload reaches the view; the result code is not used.
                getView().getDetailSuccess(result.data);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void getAsterComment(String userId, int asterId, int offset) {
        addSubscriber(mModel.getAsterComment(userId, asterId, offset), new BaseSubscriber<HttpResult<ComCommentEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ComCommentEntity> result, int code) {
                // The view gets the page as returned. Appending or replacing it according to
                // offset is left to the view.
                getView().getCommentDataSuccess(result.data);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void likeAsterComment(String userId, int commentId, final int position) {
        addSubscriber(mModel.likeAsterComment(userId, commentId), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> result, int code) {
                getView().likeCommentSuccess(result.data, position);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void unLikeAsterComment(String userId, int commentId, final int position) {
        addSubscriber(mModel.unLikeAsterComment(userId, commentId), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> result, int code) {
                // Unlike reports through the same likeCommentSuccess as like, so the view must
                // read the new state from the entity rather than from which call was made.
                getView().likeCommentSuccess(result.data, position);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void asterComment(String userId, int asterId, int commentId, String content) {
        // Both callbacks hide the loading indicator shown here.
        getView().showLoading();
        addSubscriber(mModel.asterComment(userId, asterId, commentId, content), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                // Loading is hidden before commentSuccess, so the indicator is gone before the
                // view reacts to the new comment.
                getView().hideLoading();
                getView().commentSuccess();
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().hideLoading();
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void scAster(String userId, int asterId) {
        // Collect and uncollect only report failures. When one fails, the view shows the message,
        // but nothing here reverts the state the view already changed.
        addSubscriber(mModel.scAster(userId, asterId), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                // The check box already shows the new state; nothing else to update.
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void unScAster(String userId, int asterId) {
        // This mirrors scAster with the uncollect request, and success is just as silent.
        addSubscriber(mModel.unScAster(userId, asterId), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }
}
