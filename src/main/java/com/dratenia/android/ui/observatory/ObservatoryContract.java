/*
 * Declares two screens over one shared model. The list screen's presenter fetches pages of
 * observatories by offset and keyword. The detail screen's presenter loads one entry, posts
 * comments, likes items and sets or clears a collection mark. Both presenters are typed to the
 * same Model, so one implementation serves both. Some presenter methods take extra arguments, such
 * as type and position, that the model methods lack; these stay on the client and come back in the
 * view callbacks.
 */
package com.dratenia.android.ui.observatory;

import com.dratenia.android.base.BaseModel;
import com.dratenia.android.base.BasePresenter;
import com.dratenia.android.base.BaseView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.ObservatoryDetailEntity;
import com.dratenia.android.entity.ObservatoryListEntity;

import io.reactivex.Flowable;

public interface ObservatoryContract {

    interface ObservatoryView extends BaseView {
        /**
         * type is echoed unchanged from getAllObservatory, so the view can tell which call a
         * result belongs to.
         */
        void getAllObservatorySuccess(ObservatoryListEntity entity, int type);

        void showFails(String msg);
    }

    abstract class ObservatoryPresenter extends BasePresenter<ObservatoryView, Model> {
        public abstract void getAllObservatory(String userId, int offset, String keyword, int type);
    }


    interface ObservatoryDetailView extends BaseView {
        void getDetailSuccess(ObservatoryDetailEntity entity);

        void observatoryCommentSuccess();

        /**
         * position is the value passed to like, returned alongside the server's entity.
         */
        void likeSuccess(CommentLikeEntity entity, int position);

        void scSuccess();

        void cancelScSuccess();

        void showFails(String msg);
    }

    abstract class ObservatoryDetailPresenter extends BasePresenter<ObservatoryDetailView, Model> {
        public abstract void getObservatoryDetail(String id, String userId);

        public abstract void observatoryComment(int observatoryId, String userId, String commentId, String content);

        public abstract void like(int id, String userId, int position);

        public abstract void sc(int observatoryId, String userId);

        public abstract void cancelSc(int observatoryId, String userId);
    }

    abstract class Model extends BaseModel {
        public abstract Flowable<HttpResult<ObservatoryListEntity>> getAllObservatory(String userId, int offset, String keyword);

        public abstract Flowable<HttpResult<ObservatoryDetailEntity>> getObservatoryDetail(String id, String userId);

        /**
         * Returns a raw HttpResult, so callers get no typed data, only success or failure.
         */
        public abstract Flowable<HttpResult> observatoryComment(int observatoryId, String userId, String commentId, String content);

        public abstract Flowable<HttpResult<CommentLikeEntity>> like(int id, String userId);

        public abstract Flowable<HttpResult> sc(int observatoryId, String userId);

        public abstract Flowable<HttpResult> cancelSc(int observatoryId, String userId);
    }
}
