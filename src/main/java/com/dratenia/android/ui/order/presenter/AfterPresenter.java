/*
 * Connects AfterView to OrderModel for three operations: loading a page of orders, deleting an
 * order and cancelling a service. Each method hands the model's Flowable and an anonymous
 * BaseSubscriber to addSubscriber. The subscriber's onSuccess calls the matching view callback.
 * Its onFail passes only the message to showFails, dropping the code and result.
 */
package com.dratenia.android.ui.order.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.OrderListEntity;
import com.dratenia.android.ui.order.OrderContract;
import com.dratenia.android.ui.order.model.OrderModel;

public class AfterPresenter extends OrderContract.AfterPresenter {
    @Override
    protected OrderContract.Model createModel() {
        return new OrderModel();
    }

    @Override
    public void getOrder(String user_id, int type, int offset, final int typeRecycle) {
        // typeRecycle is final so the anonymous subscriber can capture it and return it alongside
        // result.data.
        addSubscriber(mModel.getOrder(user_id, type, offset), new BaseSubscriber<HttpResult<OrderListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<OrderListEntity> result, int code) {
                getView().getOrderSuccess(result.data, typeRecycle);
            }

            @Override
            protected void onFail(String message, int code, Object result) {
                getView().showFails(message);
            }
        });
    }

    @Override
    public void deleteOrder(String user_id, int order_id, final int position) {
        // position is never sent to the model; it is captured here and returned unchanged in
        // deleteSuccess.
        addSubscriber(mModel.deleteOrder(user_id, order_id), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                getView().deleteSuccess(position);
            }

            @Override
            protected void onFail(String message, int code, Object result) {
                getView().showFails(message);
            }
        });
    }

    @Override
    public void cancelService(String user_id, int order_id) {
        addSubscriber(mModel.cancelService(user_id, order_id), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                // cancelServiceSuccess takes no arguments, so the view gets no order id back and
                // has to track which order it asked about.
                getView().cancelServiceSuccess();
            }

            @Override
            protected void onFail(String message, int code, Object result) {
                getView().showFails(message);
            }
        });
    }

}
