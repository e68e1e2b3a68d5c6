/*
 * Runs the Yh list request from YhModel and passes the outcome to the view. The data of a
 * successful result goes to getSuccess, and the failure message goes to showFails.
 */
package com.dratenia.android.ui.yh;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.YhEntity;

public class YhPresenter extends YhContract.Presenter {
    @Override
    protected YhContract.Model createModel() {
        return new YhModel();
    }

    @Override
    void yh(String userId) {
        addSubscriber(mModel.yh(userId), new BaseSubscriber<HttpResult<YhEntity>>() {
            @Override
            protected void onSuccess(HttpResult<YhEntity> httpResult, int code) {
                // Only the data part is passed on, and the view reads its list field directly.
                getView().getSuccess(httpResult.data);
            }

            @Override
            protected void onFail(String msg, int errorCode, Object data) {
                getView().showFails(msg);
            }
        });
    }
}
