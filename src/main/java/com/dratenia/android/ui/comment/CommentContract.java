/*
 * Declares the contract between the comment screens and their data layer: three presenter/view
 * pairs (comment list, comment detail, publish detail) and one Model that all three presenters are
 * typed with. A presenter receives UI arguments such as a row position or load type that the Model
 * methods never take. It calls the Model, which returns an RxJava Flowable of HttpResult, and
 * reports back through its view's success callbacks or showFails. The UI arguments are handed back
 * unchanged through those callbacks so the view knows which row or load mode the result belongs
 * to.
 */
package com.dratenia.android.ui.comment;

import com.dratenia.android.base.BaseModel;
import com.dratenia.android.base.BasePresenter;
import com.dratenia.android.base.BaseView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.ComCommentEntity;
import com.dratenia.android.entity.CommentDetailEntity;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.PublishDetailEntity;

import io.reactivex.Flowable;

public interface CommentContract {

    /**
     * Presenter for the comment list. It fetches pages by offset for three kinds of target and
     * likes or unlikes single rows.
     */
    abstract class CommentPresenter extends BasePresenter<CommentView, Model> {

        /**
         * The load type is not passed to the model; it only travels back to the view through
         * getCommentSuccess, which refreshes, fills or extends the list by it.
         */
        public abstract void getObservatoryComment(String userId, int id, int offset, int loadType);

        public abstract void getInformationComment(String userId, int id, int offset, int loadType);

        public abstract void getAsterComment(String userId, int id, int offset, int loadType);

        /**
         * The parameter order here is id then userId, the reverse of the other like methods. Only
         * id and userId reach Model.like; position comes back through likeSuccess so the view can
         * update that row.
         */
        public abstract void like(int id, String userId, int position);

        /**
         * Each like or unlike pair maps to two Model calls that both return CommentLikeEntity. The
         * view declares a single success callback per kind (likeInformationSuccess,
         * likeAsterSuccess), and it takes the same position.
         */
        public abstract void likeInformationComment(String userId, int commentId, int position);

        public abstract void unlikeInformationComment(String userId, int commentId, int position);

        public abstract void likeAsterComment(String userId, int commentId, int position);

        public abstract void unLikeAsterComment(String userId, int commentId, int position);
    }

    interface CommentView extends BaseView {

        /**
         * The loadType given to the presenter's fetch method is echoed here alongside the page.
         */
        void getCommentSuccess(ComCommentEntity comCommentEntity, int loadType);

        void likeSuccess(int position, CommentLikeEntity commentLikeEntity);

        void likeInformationSuccess(int position, CommentLikeEntity commentLikeEntity);

        void likeAsterSuccess(int position, CommentLikeEntity commentLikeEntity);

        void showFails(String msg);
    }

    /**
     * Presenter for a single comment's screen. It repeats the list presenter's like methods and
     * adds posting replies and loading the comment's detail.
     */
    abstract class CommentDetailPresenter extends BasePresenter<CommentDetailView, Model> {

        /**
         * A commentId of -1 makes CommentModel leave the comment-id key out of the request body;
         * any other value is sent.
         */
        public abstract void commentInformation(String userId, int informationId, int commentId, String content);

        public abstract void observatoryComment(String userId, int observatoryId, int commentId, String content);

        public abstract void asterComment(String userId, int asterId, int commentId, String content);

        public abstract void like(int id, String userId, int position);

        public abstract void likeInformationComment(String userId, int commentId, int position);

        public abstract void unlikeInformationComment(String userId, int commentId, int position);

        public abstract void likeAsterComment(String userId, int commentId, int position);

        public abstract void unLikeAsterComment(String userId, int commentId, int position);

        /**
         * The three detail calls take no position. CommentDetailView declares one detail callback,
         * getReplayAsterSuccess, whose CommentDetailEntity is the type all three Model calls
         * produce.
         */
        public abstract void observatoryCommentDetail(String userId, int commentId);

        public abstract void informationCommentDetail(String userId, int commentId);

        public abstract void asterCommentDetail(String userId, int commentId);
    }

    interface CommentDetailView extends BaseView {

        void likeSuccess(int position, CommentLikeEntity commentLikeEntity);

        void likeInformationSuccess(int position, CommentLikeEntity commentLikeEntity);

        void likeAsterSuccess(int position, CommentLikeEntity commentLikeEntity);

        void getReplayAsterSuccess(CommentDetailEntity commentDetailEntity);

        /**
         * Carries no payload, matching the untyped HttpResult that the posting Model methods
         * return.
         */
        void replaySuccess();

        void showFails(String msg);
    }

    /**
     * Presenter for a publish (live) detail screen: like or unlike by liveId, load its detail and
     * post a reply.
     */
    abstract class PublishDetailPresenter extends BasePresenter<PublishDetailView, Model> {
        public abstract void likePublish(String userId, int liveId, int position);
        public abstract void unLikePublish(String userId, int liveId, int position);

        public abstract void getPublishDetail(String userId, int liveId);

        /**
         * A liveCommentId of -1 makes CommentModel omit live_comment_id from the body.
         */
        public abstract void replayPublish(String userId, int liveId, String content, int liveCommentId);
    }

    interface PublishDetailView extends BaseView {

        /**
         * Takes the entity before the position, the reverse of the likeSuccess methods in the
         * other two views.
         */
        void likeSuccess(CommentLikeEntity commentLikeEntity, int position);
        void getReplaySuccess(PublishDetailEntity publishDetailEntity);

        void replaySuccess();

        void showFails(String msg);
    }

    /**
     * Single data-layer type shared by all three presenters. It takes only request data, never
     * position or loadType, and returns a Flowable for the presenter to subscribe to.
     */
    abstract class Model extends BaseModel {
        public abstract Flowable<HttpResult<ComCommentEntity>> getObservatoryComment(String userId, int id, int offset);

        public abstract Flowable<HttpResult<ComCommentEntity>> getInformationComment(String userId, int id, int offset);

        public abstract Flowable<HttpResult<ComCommentEntity>> getAsterComment(String userId, int id, int offset);


        public abstract Flowable<HttpResult<CommentLikeEntity>> like(int id, String userId);

        /**
         * The raw HttpResult here, with no type argument, means a posted comment yields no typed
         * payload.
         */
        public abstract Flowable<HttpResult> commentInformation(String userId, int informationId, int commentId, String content);

        public abstract Flowable<HttpResult> observatoryComment(String userId, int observatoryId, int commentId, String content);

        public abstract Flowable<HttpResult> asterComment(String userId, int asterId, int commentId, String content);

        public abstract Flowable<HttpResult<CommentLikeEntity>> likeInformationComment(String userId, int commentId);

        public abstract Flowable<HttpResult<CommentLikeEntity>> unlikeInformationComment(String userId, int commentId);

        public abstract Flowable<HttpResult<CommentLikeEntity>> likeAsterComment(String userId, int commentId);

        public abstract Flowable<HttpResult<CommentLikeEntity>> unLikeAsterComment(String userId, int commentId);

        public abstract Flowable<HttpResult<CommentDetailEntity>> observatoryCommentDetail(String userId, int commentId);

        public abstract Flowable<HttpResult<CommentDetailEntity>> informationCommentDetail(String userId, int commentId);

        public abstract Flowable<HttpResult<CommentDetailEntity>> asterCommentDetail(String userId, int commentId);

        public abstract Flowable<HttpResult<CommentLikeEntity>> likePublish(String userId, int liveId);
        public abstract Flowable<HttpResult<CommentLikeEntity>> unLikePublish(String userId, int liveId);

        public abstract Flowable<HttpResult<PublishDetailEntity>> getPublishDetail(String userId, int liveId);

        public abstract Flowable<HttpResult> replayPublish(String userId, int liveId, String content, int liveCommentId);
    }
}
