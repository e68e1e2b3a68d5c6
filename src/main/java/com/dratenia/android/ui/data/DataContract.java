/*
 * Declares the view, presenter and model roles for loading the personal data list. The presenter's
 * getMyData takes a user id and an order type and forwards them to the model. The view receives
 * the model's Flowable result as getDataSuccess or showFail.
 */
package com.dratenia.android.ui.data;

import com.dratenia.android.base.BaseModel;
import com.dratenia.android.base.BasePresenter;
import com.dratenia.android.base.BaseView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.MyDataResult;

import io.reactivex.Flowable;

public interface DataContract {
    interface View extends BaseView{
        void getDataSuccess(MyDataResult dataResult);
        void showFail(String err);
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void getMyData(int userId,int order_type);
    }

    abstract class Model extends BaseModel{
        public abstract Flowable<HttpResult<MyDataResult>> getMyData(int userId,int order_type);
    }
}
