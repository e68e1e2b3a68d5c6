package com.dratenia.android.ui.home;

import com.dratenia.android.base.BaseModel;
import com.dratenia.android.base.BasePresenter;
import com.dratenia.android.base.BaseView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.ActivityListEntity;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.FoundListEntity;
import com.dratenia.android.entity.HomeEntity;
import com.dratenia.android.entity.InformationListEntity;

import io.reactivex.Flowable;

/**
 * Groups the view callbacks, the shared Model and the per-screen presenters of the home tabs; each
 * screen pairs one view interface with one presenter over the same Model.
 */
public interface HomeContract{

    interface HomeView extends BaseView {
        void getHomeDataSuccess(HomeEntity result);
        void showFails(String msg);
    }

    interface InformationView extends BaseView {
        /**
         * isToTop comes back exactly as it was given to the presenter, so the view can tell which
         * kind of request this result answers.
         */
        void getAllSuccess(InformationListEntity result,int isToTop);
        void showFails(String msg);
    }

    interface ActivityView extends BaseView {
        void getAllSuccess(ActivityListEntity result);
        void showFails(String msg);
    }

    interface FoundView extends BaseView {
        void getFoundSuccess(FoundListEntity result,int isToTop);
        /**
         * isLike tells the view whether this result came from a like call or an unlike call.
         */
        void likeSuccess(CommentLikeEntity result, int isLike);
        void showFails(String msg);
    }

    interface SubjectView extends BaseView {

    }

    interface MeView extends BaseView {
        void bindEmailSuccess(String msg);
        void changeModelSuccess(int model);
        void showFails(String msg);
    }

    /**
     * One Model serves every presenter below, so any new request for these screens is added here
     * as another abstract method.
     */
    abstract class Model extends BaseModel {
        public abstract Flowable<HttpResult<HomeEntity>> getHomeData(String token);

        public abstract Flowable<HttpResult<InformationListEntity>> getAllInformation(String token, int page);

        public abstract Flowable<HttpResult<ActivityListEntity>> getAllActivity(String token);

        public abstract Flowable<HttpResult<FoundListEntity>> getFound(String token,int category_id,int page);

        public abstract Flowable<HttpResult<CommentLikeEntity>> likePublish(String token, int publishId);

        public abstract Flowable<HttpResult<CommentLikeEntity>> unLikePublish(String token, int publishId);

        /**
         * Returns a raw HttpResult with no typed payload; the view only receives a message on
         * success.
         */
        public abstract Flowable<HttpResult> bindEmail(String token, String code);

        /**
         * Unlike the other calls, this one takes no token.
         */
        public abstract Flowable<HttpResult> changeModel(int id,int model);
    }

    abstract class HomePresenter extends BasePresenter<HomeView, Model> {
        public abstract void getHomeData(String token);
    }

    abstract class InformationPresenter extends BasePresenter<InformationView, Model> {
        public abstract void getAllInformation(String token, int page, int isToTop);
    }

    abstract class ActivityPresenter extends BasePresenter<ActivityView, Model> {
        public abstract void getAllActivity(String token);
    }

    abstract class FoundPresenter extends BasePresenter<FoundView, Model> {
        public abstract void getFound(String token,int category_id,int page);
        /**
         * The Model's like and unlike calls take no isToTop, so only the presenter carries it.
         */
        public abstract void likePublish(String token, int pubLishId,int isToTop);
        public abstract void unLikePublish(String token, int pubLishId,int isToTop);
    }

    abstract class SubjectPresenter extends BasePresenter<SubjectView, Model> {

    }

    abstract class MePresenter extends BasePresenter<MeView, Model> {
        public abstract void bindEmail(String token, String code);
        public abstract void changeModel(int id, int model);
    }
}
