/*
 * Connects CompleteView to OrderModel for two operations: fetching a page of orders and deleting
 * an order. Each method gives the model's Flowable and an anonymous BaseSubscriber to
 * addSubscriber. A success is reported through getOrderSuccess or deleteSuccess, and a failure
 * through showFails with the message alone.
 */
package com.dratenia.android.ui.order.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.OrderListEntity;
import com.dratenia.android.ui.order.OrderContract;
import com.dratenia.android.ui.order.model.OrderModel;

public class CompletePresenter extends OrderContract.CompletePresenter {
    @Override
    protected OrderContract.Model createModel() {
        return new OrderModel();
    }

    @Override
    public void getOrder(String user_id, int type, int offset, final int typeRecycle) {
        // The final typeRecycle is captured by the subscriber and echoed back so the view knows
        // which load this page belongs to.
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
        // Only the ids go to the model; position stays in the closure and comes back in
        // deleteSuccess exactly as passed.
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
}
