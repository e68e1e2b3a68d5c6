/*
 * Defines the MVP contract for two detail screens: an information detail screen with likes,
 * comment likes and commenting, and an activity detail screen with sign-up. Each view interface
 * receives results, and each of the two abstract presenters ties its view to the shared Model
 * through BasePresenter's generic parameters. Model declares the network calls, each returning a
 * Flowable of HttpResult. Presenter methods take plain ids and strings, call the matching Model
 * method, and report back through the view callbacks. The comment-like methods also carry a list
 * position, which is handed back so the view can update the right row.
 */
package com.dratenia.android.ui.subject;

import com.dratenia.android.base.BaseModel;
import com.dratenia.android.base.BasePresenter;
import com.dratenia.android.base.BaseView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.ActivityDetailEntity;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.InformationDetailEntity;

import io.reactivex.Flowable;

public interface SubjectContract {

    interface InForDetailView extends BaseView {

        void getDetailSuccess(InformationDetailEntity bean);

        /**
         * Receives the failure message of a request.
         */
        void showFails(String message);

        /**
         * position is the index the caller passed to likeInformationComment, handed back
         * unchanged; unLikeCommentResult does the same for unlikeInformationComment.
         */
        void likeCommentResult(CommentLikeEntity bean, int position);

        void unLikeCommentResult(CommentLikeEntity bean, int position);

        void commentSuccess();
    }

    abstract class InForDetailPresenter extends BasePresenter<InForDetailView, Model> {

        public abstract void getInformationDetail(String user_id, int id);

        public abstract void likeInformation(String user_id, int information_id);

        public abstract void unlikeInformation(String user_id, int information_id);

        public abstract void likeInformationComment(String user_id, int information_comment_id, int position);

        public abstract void unlikeInformationComment(String user_id, int information_comment_id, int position);

        /**
         * Passing -1 as information_comment_id makes SubjectModel leave that key out of the
         * request; any other value is sent.
         */
        public abstract void commentInformation(String user_id, int information_id, int information_comment_id, String content);
    }


    interface ActivityDetailView extends BaseView {

        void getDetailSuccess(ActivityDetailEntity bean);

        void showFails(String message);

        void addActivitySuccess();

    }

    abstract class ActivityDetailPresenter extends BasePresenter<ActivityDetailView, Model> {

        public abstract void getActivityDetail(String user_id, int activity_id);

        public abstract void addActivity(String user_id, int activity_id, String contact, String contact_phone, int number);
    }


    /**
     * Network layer shared by both presenters. commentInformation and addActivity return a raw
     * HttpResult, whose payload the presenters do not read.
     */
    abstract class Model extends BaseModel {

        public abstract Flowable<HttpResult<InformationDetailEntity>> getInformationDetail(String user_id, int id);

        public abstract Flowable<HttpResult> commentInformation(String user_id, int information_id, int information_comment_id, String content);

        public abstract Flowable<HttpResult<CommentLikeEntity>> likeInformation(String user_id, int information_id);

        public abstract Flowable<HttpResult<CommentLikeEntity>> unlikeInformation(String user_id, int information_id);

        public abstract Flowable<HttpResult<CommentLikeEntity>> likeInformationComment(String user_id, int information_comment_id);

        public abstract Flowable<HttpResult<CommentLikeEntity>> unlikeInformationComment(String user_id, int information_comment_id);

        public abstract Flowable<HttpResult<ActivityDetailEntity>> getActivityDetail(String user_id, int activity_id);

        public abstract Flowable<HttpResult> addActivity(String user_id, int activity_id, String contact, String contact_phone, int number);
    }
}
