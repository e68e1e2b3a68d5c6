/*
 * Connects LookView to OrderModel for loading a page of orders and fetching one order's detail.
 * Both methods pass the model's Flowable and an anonymous BaseSubscriber to addSubscriber, and
 * failures give only the message to showFails. Only the detail fetch wraps its request in
 * showLoading and hideLoading, hiding the indicator on success and failure alike.
 */
package com.dratenia.android.ui.order.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.OrderDetailEntity;
import com.dratenia.android.entity.OrderListEntity;
import com.dratenia.android.ui.order.OrderContract;
import com.dratenia.android.ui.order.model.OrderModel;

public class LookPresenter extends OrderContract.LookPresenter {
    @Override
    protected OrderContract.Model createModel() {
        return new OrderModel();
    }

    @Override
    public void getOrder(String user_id, int type, int offset, final int typeRecycle) {
        // typeRecycle is captured and echoed back with result.data so the view knows which list it
        // is receiving.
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
    public void getOrderDetail(String user_id, int order_id) {
        // Loading is shown before the request starts. Both callbacks hide it before reporting, so
        // neither outcome leaves it on screen.
        getView().showLoading();
        addSubscriber(mModel.getOrderDetail(user_id, order_id), new BaseSubscriber<HttpResult<OrderDetailEntity>>() {
            @Override
            protected void onSuccess(HttpResult<OrderDetailEntity> result, int code) {
                getView().hideLoading();
                getView().getDetailSuccess(result.data);
            }

            @Override
            protected void onFail(String message, int code, Object result) {
                getView().hideLoading();
                getView().showFails(message);
            }
        });
    }
}
