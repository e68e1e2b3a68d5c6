/*
 * Connects PaidView to OrderModel for loading a page of orders and cancelling an order. Both calls
 * pass the model's Flowable and an anonymous BaseSubscriber to addSubscriber. Success reaches
 * getOrderSuccess or cancelSubSuccess, and failure gives only the message to showFails.
 */
package com.dratenia.android.ui.order.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.OrderListEntity;
import com.dratenia.android.ui.order.OrderContract;
import com.dratenia.android.ui.order.model.OrderModel;

public class PaidPresenter extends OrderContract.PaidPresenter {
    @Override
    protected OrderContract.Model createModel() {
        return new OrderModel();
    }

    @Override
    public void getOrder(String user_id, int type, int offset, final int typeRecycle) {
        // typeRecycle must be final for the anonymous subscriber to capture it; it returns
        // unchanged with result.data.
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
    public void cancelSub(String user_id, int order_id) {
        // cancelSubSuccess carries no order id, so the view must know which order the request was
        // for.
        addSubscriber(mModel.cancelSub(user_id, order_id), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                getView().cancelSubSuccess();
            }

            @Override
            protected void onFail(String message, int code, Object result) {
                getView().showFails(message);
            }
        });
    }
}
