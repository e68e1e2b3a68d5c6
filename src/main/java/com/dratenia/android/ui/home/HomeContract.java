/*
 * Defines the contract between the home-area screens and their presenters: one view interface and
 * one abstract presenter per screen (home, information, activity, found, subject, me), all sharing
 * a single abstract Model. Each Model method returns an RxJava Flowable of HttpResult for one
 * server call, and every call except changeMode takes the user id as a String. Each presenter is a
 * BasePresenter typed with its own view and the shared Model, and declares the request methods its
 * screen calls. Every view except SubjectView pairs its success callbacks with showFails(String).
 */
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

public interface HomeContract{

    interface HomeView extends BaseView {
        void getHomeDataSuccess(HomeEntity result);
        void showFails(String msg);
    }

    interface InformationView extends BaseView {
        /**
         * type comes back exactly as it was given to the presenter, so the view can tell which
         * kind of request this result answers.
         */
        void getAllSuccess(InformationListEntity result,int type);
        void showFails(String msg);
    }

    interface ActivityView extends BaseView {
        void getAllSuccess(ActivityListEntity result);
        void showFails(String msg);
    }

    interface FoundView extends BaseView {
        void getFoundSuccess(FoundListEntity result,int type);
        /**
         * position is the row of the post that was liked or unliked.
         */
        void likeSuccess(CommentLikeEntity result, int position);
        void showFails(String msg);
    }

    /**
     * Declares nothing of its own; anything a subject view offers comes from BaseView.
     */
    interface SubjectView extends BaseView {

    }

    interface MeView extends BaseView {
        void bindEmailSuccess(String msg);
        /**
         * Takes the mode as an int, the same type that MePresenter.changeMode and Model.changeMode
         * accept.
         */
        void changeModeSuccess(int mode);
        void showFails(String msg);
    }

    /**
     * Every presenter below uses this class as the second type argument of BasePresenter, so one
     * Model type serves all six screens.
     */
    abstract class Model extends BaseModel {
        public abstract Flowable<HttpResult<HomeEntity>> getHomeData(String userId);

        /**
         * Has no type parameter, unlike InformationPresenter.getAllInformation, so the type given
         * to the presenter never reaches this call.
         */
        public abstract Flowable<HttpResult<InformationListEntity>> getAllInformation(String userId, int offset);

        public abstract Flowable<HttpResult<ActivityListEntity>> getAllActivity(String userId);

        public abstract Flowable<HttpResult<FoundListEntity>> getFound(String userId,int offset,int type);

        public abstract Flowable<HttpResult<CommentLikeEntity>> likePublish(String userId, int publishId);

        public abstract Flowable<HttpResult<CommentLikeEntity>> unLikePublish(String userId, int publishId);

        /**
         * Returns a raw HttpResult with no typed payload; bindEmail and changeMode are the only
         * Model calls shaped this way.
         */
        public abstract Flowable<HttpResult> bindEmail(String userId, String email);

        /**
         * Unlike the other calls, this one takes the user id as an int.
         */
        public abstract Flowable<HttpResult> changeMode(int userId,int mode);
    }

    /**
     * The type arguments tie each presenter to its own view interface while all of them share the
     * same Model.
     */
    abstract class HomePresenter extends BasePresenter<HomeView, Model> {
        public abstract void getHomeData(String userId);
    }

    abstract class InformationPresenter extends BasePresenter<InformationView, Model> {
        public abstract void getAllInformation(String userId, int offset, int type);
    }

    abstract class ActivityPresenter extends BasePresenter<ActivityView, Model> {
        public abstract void getAllActivity(String userId);
    }

    abstract class FoundPresenter extends BasePresenter<FoundView, Model> {
        /**
         * Takes the same three arguments as Model.getFound, in the same order.
         */
        public abstract void getFound(String userId,int offset,int type);
        /**
         * The Model's like and unlike calls take no position, so only the presenter carries it.
         */
        public abstract void likePublish(String userId, int publishId,int position);
        public abstract void unLikePublish(String userId, int publishId,int position);
    }

    abstract class SubjectPresenter extends BasePresenter<SubjectView, Model> {

    }

    abstract class MePresenter extends BasePresenter<MeView, Model> {
        public abstract void bindEmail(String userId, String email);
        public abstract void changeMode(int userId, int mode);
    }
}
