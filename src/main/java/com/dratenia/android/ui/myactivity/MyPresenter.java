/*
 * Connects MyActivity to Model. createModel supplies the Model used as mModel, and myActivity
 * subscribes to its request through addSubscriber, forwarding either the data or the failure
 * message to the view.
 */
package com.dratenia.android.ui.myactivity;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.MyActivityEntity;

public class MyPresenter extends MyContract.Presenter {
    @Override
    protected MyContract.Model createModel() {
        return new Model();
    }

    @Override
    void myActivity(String userId) {
        addSubscriber(mModel.myActivity(userId), new BaseSubscriber<HttpResult<MyActivityEntity>>() {
            @Override
            protected void onSuccess(HttpResult<MyActivityEntity> result, int code) {
                // Only result.data reaches the view, and the code is dropped.
                getView().getSuccess(result.data);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }
}
