/*
 * Runs the cooperation requests and reports back to the view. Each call subscribes a
 * BaseSubscriber to the model's Flowable through addSubscriber, and the subscriber's onSuccess or
 * onFail forwards to the matching view method. Only the submit shows a loading indicator, and both
 * of its outcomes hide it before reporting.
 */
package com.dratenia.android.ui.cooperation;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.CooperateEntity;

public class CooperationPresenter extends CooperationContract.Presenter {
    @Override
    protected CooperationContract.Model createModel() {
        return new CooperationModel();
    }

    @Override
    void getCooperateType(String user_id) {
        addSubscriber(mModel.getCooperateType(user_id), new BaseSubscriber<HttpResult<CooperateEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CooperateEntity> cooperateEntityHttpResult, int code) {
                // Passes only the data part of the response; getCooperateTypeSuccess reads its
                // list.
                getView().getCooperateTypeSuccess(cooperateEntityHttpResult.data);
            }

            @Override
            protected void onFail(String err, int errCode, Object data) {
                getView().showFails(err);
            }
        });
    }

    @Override
    void applyCooperate(String user_id, String email, String phone, String cooperateType) {
        // Shown before subscribing, so the indicator covers the whole request.
        getView().showLoading();
        addSubscriber(mModel.applyCooperate(user_id, email, phone, cooperateType), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult httpResult, int code) {
                getView().hideLoading();
                getView().commitSuccess();
            }

            @Override
            protected void onFail(String err, int errCode, Object data) {
                // Hidden on failure too; without this the indicator would stay up after an error.
                getView().hideLoading();
                getView().showFails(err);
            }
        });
    }
}
