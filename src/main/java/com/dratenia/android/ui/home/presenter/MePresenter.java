/*
 * Sends account changes for the Me screen, binding an email and switching a mode, and reports each
 * result to the view. Neither response body is read: on success the view receives the value that
 * was sent, and on failure it receives the error message.
 */
package com.dratenia.android.ui.home.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.ui.home.HomeContract;
import com.dratenia.android.ui.home.model.HomeModel;

public class MePresenter extends HomeContract.MePresenter {
    @Override
    protected HomeContract.Model createModel() {
        return new HomeModel();
    }

    @Override
    public void bindEmail(String userId, final String email) {
        // The loading indicator is shown before the request and hidden in both callbacks, so it is
        // cleared whether the bind succeeds or fails.
        getView().showLoading();
        addSubscriber(mModel.bindEmail(userId, email), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult httpResult, int code) {
                getView().hideLoading();
                getView().bindEmailSuccess(email);
            }

            @Override
            protected void onFail(String msg, int code, Object objData) {
                getView().hideLoading();
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void changeMode(int userId, final int mode) {
        addSubscriber(mModel.changeMode(userId, mode), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult httpResult, int code) {
                getView().hideLoading();
                // mode is the argument captured from the call, not a value taken from the
                // response.
                getView().changeModeSuccess(mode);
            }

            @Override
            protected void onFail(String msg, int code, Object objData) {
                getView().hideLoading();
                getView().showFails(msg);
            }
        });
    }
}
