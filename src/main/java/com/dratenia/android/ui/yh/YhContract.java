/*
 * Ties together the view, presenter and model of the Yh list screen. The presenter's yh starts the
 * model's request, and the result reaches the view as getSuccess or showFails.
 */
package com.dratenia.android.ui.yh;

import com.dratenia.android.base.BaseModel;
import com.dratenia.android.base.BasePresenter;
import com.dratenia.android.base.BaseView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.YhEntity;

import io.reactivex.Flowable;

public interface YhContract {
    interface View extends BaseView{
        void getSuccess(YhEntity yhEntity);

        void showFails(String msg);
    }

    abstract class Presenter extends BasePresenter<View, Model>{
        abstract void yh(String userId);
    }

    abstract class Model extends BaseModel{
        abstract Flowable<HttpResult<YhEntity>> yh(String userId);
    }
}
