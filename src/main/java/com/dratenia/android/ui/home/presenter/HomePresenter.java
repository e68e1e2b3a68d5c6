/*
 * Loads the home screen data for a user through HomeModel and delivers it to the home view,
 * sending any failure message to showFails instead.
 */
package com.dratenia.android.ui.home.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.HomeEntity;
import com.dratenia.android.ui.home.HomeContract;
import com.dratenia.android.ui.home.model.HomeModel;

public class HomePresenter extends HomeContract.HomePresenter {
    @Override
    protected HomeContract.Model createModel() {
        return new HomeModel();
    }

    @Override
    public void getHomeData(String userId) {
        addSubscriber(mModel.getHomeData(userId), new BaseSubscriber<HttpResult<HomeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<HomeEntity> homeEntityHttpResult, int code) {
                // Only the data payload reaches the view; the HttpResult wrapper itself is not
                // passed on.
                getView().getHomeDataSuccess(homeEntityHttpResult.data);
            }

            @Override
            protected void onFail(String msg, int code, Object objData) {
                getView().showFails(msg);
            }
        });
    }
}
