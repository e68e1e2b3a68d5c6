/*
 * Defines the publish contract: the view calls Presenter.publish, the presenter relies on
 * Model.publish returning a Flowable of HttpResult, and results come back through publishSuccess
 * or showFails.
 */
package com.dratenia.android.ui.issue;

import com.dratenia.android.base.BaseModel;
import com.dratenia.android.base.BasePresenter;
import com.dratenia.android.base.BaseView;
import com.dratenia.android.base.retrofit.HttpResult;

import io.reactivex.Flowable;

import java.io.File;

public interface IssueContract {

    abstract class Presenter extends BasePresenter<View,Model> {

        /**
         * Either file argument may be null.
         */
        abstract void publish(String userId, String content, File[] images, File video);
    }

    abstract class Model extends BaseModel {

        abstract Flowable<HttpResult> publish(String userId, String content, File[] images, File video);
    }

    interface View extends BaseView {

        void publishSuccess();

        void showFails(String body);
    }
}
