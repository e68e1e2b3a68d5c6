/*
 * Fetches the full activity list for a user through HomeModel and hands the outcome to the
 * activity view: the list on success, or the error message on failure.
 */
package com.dratenia.android.ui.home.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.ActivityListEntity;
import com.dratenia.android.ui.home.HomeContract;
import com.dratenia.android.ui.home.model.HomeModel;

public class ActivityPresenter extends HomeContract.ActivityPresenter {
    @Override
    protected HomeContract.Model createModel() {
        return new HomeModel();
    }

    @Override
    public void getAllActivity(String userId) {
        // The request takes only the user id, so every call returns the whole list and there is no
        // paging offset.
        addSubscriber(mModel.getAllActivity(userId), new BaseSubscriber<HttpResult<ActivityListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ActivityListEntity> activityListEntityHttpResult, int code) {
                getView().getAllSuccess(activityListEntityHttpResult.data);
            }

            @Override
            protected void onFail(String msg, int code, Object objData) {
                getView().showFails(msg);
            }
        });
    }
}
