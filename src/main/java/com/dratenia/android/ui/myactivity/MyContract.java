/*
 * Declares the view, presenter and model roles for the activity-list screen: the presenter asks
 * the model for a Flowable of the result and reports to the view through getSuccess or showFails.
 */
package com.dratenia.android.ui.myactivity;

import com.dratenia.android.base.BaseModel;
import com.dratenia.android.base.BasePresenter;
import com.dratenia.android.base.BaseView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.MyActivityEntity;

import io.reactivex.Flowable;

public interface MyContract {
    interface View extends BaseView {
        void getSuccess(MyActivityEntity entity);

        void showFails(String msg);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * This method is package-private abstract, so implementations must live in this package.
         */
        abstract void myActivity(String userId);
    }

    abstract class Model extends BaseModel {
        abstract Flowable<HttpResult<MyActivityEntity>> myActivity(String userId);
    }
}
