/*
 * Declares the contract that ties this screen's model, presenters and views together. One Model
 * serves both tabs and returns each server call as a Flowable of HttpResult.
 * ScObservatoryPresenter and ScAsterPresenter each pair the shared list request with one removal
 * call and drive their own view. Each view gets the parsed ScEntity after a list load,
 * cancelScSuccess after a removal, and a message through showFails on failure.
 */
package com.dratenia.android.ui.sc;

import com.dratenia.android.base.BaseModel;
import com.dratenia.android.base.BasePresenter;
import com.dratenia.android.base.BaseView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.ScEntity;

import io.reactivex.Flowable;

public interface ScContract {


    /**
     * Both presenter types are bound to this one Model type, so both tabs fetch the list from the
     * same call.
     */
    abstract class Model extends BaseModel {

        //获取收藏列表
        public abstract Flowable<HttpResult<ScEntity>> sc(String id);

        //取消观天台收藏
        public abstract Flowable<HttpResult> unCollectObservatory(String id, int observatory_id);

        //取消星体收藏
        public abstract Flowable<HttpResult> unCollectCelestialBody(String id, int celestial_body_id);

    }

    abstract class ScObservatoryPresenter extends BasePresenter<ScObservatoryView, Model> {

        //获取收藏列表
        public abstract void sc(String id);

        //取消观天台收藏
        public abstract void unCollectObservatory(String id, int observatory_id);


    }


    abstract class ScAsterPresenter extends BasePresenter<ScAsterView, Model> {

        //获取收藏列表
        public abstract void sc(String id);

        //取消星体收藏
        public abstract void unCollectCelestialBody(String id, int celestial_body_id);

    }


    interface ScObservatoryView extends BaseView {

        void showFails(String msg);

        void getScObservatorySuccess(ScEntity entity);

        void cancelScSuccess();

    }

    interface ScAsterView extends BaseView {

        void showFails(String msg);

        void getScAsterSuccess(ScEntity entity);

        void cancelScSuccess();

    }
}
