/*
 * Loads a page of information items for a user at a given offset and delivers them to the
 * information view together with a type chosen by the caller.
 */
package com.dratenia.android.ui.home.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.InformationListEntity;
import com.dratenia.android.ui.home.HomeContract;
import com.dratenia.android.ui.home.model.HomeModel;

public class InformationPresenter extends HomeContract.InformationPresenter {
    @Override
    protected HomeContract.Model createModel() {
        return new HomeModel();
    }

    @Override
    public void getAllInformation(String userId, int offset, final int type) {
        // type never reaches the model; the callback captures it and returns it unchanged with the
        // data, so the view can decide how to apply the page.
        addSubscriber(mModel.getAllInformation(userId, offset), new BaseSubscriber<HttpResult<InformationListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<InformationListEntity> informationListEntityHttpResult, int code) {
                getView().getAllSuccess(informationListEntityHttpResult.data, type);
            }

            @Override
            protected void onFail(String msg, int code, Object objData) {
                getView().showFails(msg);
            }
        });
    }
}
