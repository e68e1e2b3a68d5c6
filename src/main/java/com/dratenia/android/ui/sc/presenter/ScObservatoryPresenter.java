/*
 * Mirrors the celestial-body presenter for the observatory tab: it sends the same list request,
 * and its removal call targets an observatory id instead. Each call goes to addSubscriber with a
 * BaseSubscriber whose success branch reports to the ScObservatoryView. The failure branch passes
 * only the message to showFails and drops the code and extra values.
 */
package com.dratenia.android.ui.sc.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.ScEntity;
import com.dratenia.android.ui.sc.ScContract;
import com.dratenia.android.ui.sc.model.ScModel;

public class ScObservatoryPresenter extends ScContract.ScObservatoryPresenter {

    @Override
    protected ScContract.Model createModel() {
        return new ScModel();
    }

    @Override
    public void sc(String id) {
        addSubscriber(mModel.sc(id), new BaseSubscriber<HttpResult<ScEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ScEntity> result, int code) {
                // The view reads only entity.observatory, so this tab fetches the full response
                // but uses one part of it.
                getView().getScObservatorySuccess(result.data);
            }

            @Override
            protected void onFail(String msg, int code, Object extra) {
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void unCollectObservatory(String id, int observatory_id) {

        addSubscriber(mModel.unCollectObservatory(id,observatory_id), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                // The result body is not inspected; reaching onSuccess is enough to report the
                // removal.
                getView().cancelScSuccess();
            }

            @Override
            protected void onFail(String msg, int code, Object extra) {
                getView().showFails(msg);
            }
        });
    }
}
