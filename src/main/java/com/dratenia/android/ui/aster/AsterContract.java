/*
 * 天体详情: 详情、评论列表、评论、评论点赞、收藏, 一个View配一个Presenter和Model
 */
package com.dratenia.android.ui.aster;

import com.dratenia.android.base.BaseModel;
import com.dratenia.android.base.BasePresenter;
import com.dratenia.android.base.BaseView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.AsterDetailEntity;
import com.dratenia.android.entity.ComCommentEntity;
import com.dratenia.android.entity.CommentLikeEntity;

import io.reactivex.Flowable;

/**
 * The presenter takes the user id and item ids from the view, calls the Model method of the same
 * name, and reports the outcome through the view's callbacks.
 */
public interface AsterContract {

    /**
     * These are callbacks the presenter invokes when a request ends. showFails receives the server
     * message of any failed request.
     */
    interface AsterDetailView extends BaseView {
        void getDetailSuccess(AsterDetailEntity entity);

        void showFails(String msg);

        void getCommentDataSuccess(ComCommentEntity entity);

        void commentSuccess();

        /**
         * position is echoed back so the view can update the liked row.
         */
        void likeCommentSuccess(CommentLikeEntity entity, int position);
    }

    /**
     * The presenter is bound to AsterDetailView and Model through BasePresenter's type parameters.
     * Like and unlike take a list position only so it can be handed back in likeCommentSuccess;
     * the matching Model methods don't need it.
     */
    abstract class AsterDetailPresenter extends BasePresenter<AsterDetailView, Model> {
        public abstract void getAsterDetail(String userId, int asterId);

        /**
         * offset is the paging start and is sent to the server unchanged.
         */
        public abstract void getAsterComment(String userId, int asterId, int offset);

        public abstract void likeAsterComment(String userId, int commentId, int position);

        public abstract void unLikeAsterComment(String userId, int commentId, int position);

        /**
         * commentId -1 means a new comment on the celestial body rather than a reply.
         */
        public abstract void asterComment(String userId, int asterId, int commentId, String content);

        public abstract void scAster(String userId, int asterId);

        public abstract void unScAster(String userId, int asterId);
    }

    /**
     * Each method builds one request and returns a Flowable of the server's HttpResult. The
     * results typed without an entity carry no data that the presenter reads.
     */
    abstract class Model extends BaseModel {
        public abstract Flowable<HttpResult<AsterDetailEntity>> getAsterDetail(String userId, int asterId);

        public abstract Flowable<HttpResult<ComCommentEntity>> getAsterComment(String userId, int asterId, int offset);

        public abstract Flowable<HttpResult<CommentLikeEntity>> likeAsterComment(String userId, int commentId);

        public abstract Flowable<HttpResult<CommentLikeEntity>> unLikeAsterComment(String userId, int commentId);

        /**
         * commentId may be -1, and in that case no comment id is sent.
         */
        public abstract Flowable<HttpResult> asterComment(String userId, int asterId, int commentId, String content);

        public abstract Flowable<HttpResult> scAster(String userId, int asterId);

        public abstract Flowable<HttpResult> unScAster(String userId, int asterId);
    }
}
