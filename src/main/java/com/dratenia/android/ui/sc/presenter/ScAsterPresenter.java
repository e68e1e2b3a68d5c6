/*
 * Runs the celestial-body tab's requests: each method passes a Flowable from ScModel and a
 * BaseSubscriber to addSubscriber. Each subscriber forwards the outcome to the attached
 * ScAsterView. Success goes to getScAsterSuccess or cancelScSuccess, and failure goes to showFails
 * with the message BaseSubscriber supplies. The code and extra arguments are ignored.
 */
package com.dratenia.android.ui.sc.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.ScEntity;
import com.dratenia.android.ui.sc.ScContract;
import com.dratenia.android.ui.sc.model.ScModel;

public class ScAsterPresenter extends ScContract.ScAsterPresenter {

    @Override
    protected ScContract.Model createModel() {
        // Each presenter builds its own ScModel; the model holds no fields, so the two tabs share
        // no request state.
        return new ScModel();
    }

    @Override
    public void sc(String id) {
        addSubscriber(mModel.sc(id), new BaseSubscriber<HttpResult<ScEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ScEntity> result, int code) {
                // Passes the whole ScEntity on, and the view reads only its celestial_body list,
                // so the observatory part of the same response goes unused here.
                getView().getScAsterSuccess(result.data);
            }

            @Override
            protected void onFail(String msg, int code, Object extra) {
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void unCollectCelestialBody(String id, int celestial_body_id) {
        addSubscriber(mModel.unCollectCelestialBody(id,celestial_body_id), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                getView().cancelScSuccess();
            }

            @Override
            protected void onFail(String msg, int code, Object extra) {
                getView().showFails(msg);
            }
        });
    }
}
