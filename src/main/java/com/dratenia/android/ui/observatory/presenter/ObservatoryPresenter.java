/*
 * Loads pages of the observatory list for the list screen. getAllObservatory requests one page
 * from ObservatoryModel and reports it through getAllObservatorySuccess, or reports the failure
 * message through showFails.
 */
package com.dratenia.android.ui.observatory.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.ObservatoryListEntity;
import com.dratenia.android.ui.observatory.ObservatoryContract;
import com.dratenia.android.ui.observatory.model.ObservatoryModel;

public class ObservatoryPresenter extends ObservatoryContract.ObservatoryPresenter {
    @Override
    protected ObservatoryContract.Model createModel() {
        return new ObservatoryModel();
    }

    @Override
    public void getAllObservatory(String userId, int offset, String keyword, final int type) {
        addSubscriber(mModel.getAllObservatory(userId, offset, keyword), new BaseSubscriber<HttpResult<ObservatoryListEntity>>() {

            @Override
            protected void onSuccess(HttpResult<ObservatoryListEntity> result, int code) {
                getView().getAllObservatorySuccess(result.data, type);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }
}
