/*
 * Loads the personal data list for a user and an order type. The model's Flowable is subscribed
 * through addSubscriber, and the subscriber passes the response data to getDataSuccess or the
 * error text to showFail. No loading indicator is shown here; the fragments manage their own list
 * state.
 */
package com.dratenia.android.ui.data;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.MyDataResult;

public class DataPresenter extends DataContract.Presenter {
    @Override
    protected DataContract.Model createModel() {
        return new DataModel();
    }

    @Override
    public void getMyData(int userId, int order_type) {
        addSubscriber(mModel.getMyData(userId,order_type), new BaseSubscriber<HttpResult<MyDataResult>>() {
            @Override
            protected void onSuccess(HttpResult<MyDataResult> dataResultHttpResult, int code) {
                getView().getDataSuccess(dataResultHttpResult.data);
            }

            @Override
            protected void onFail(String err, int errCode, Object data) {
                getView().showFail(err);
            }
        });
    }
}
