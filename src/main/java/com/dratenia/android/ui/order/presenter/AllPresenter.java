/*
 * Connects AllView to OrderModel for every order operation: paged list loads, cancelling,
 * deleting, cancelling a service and fetching one order's detail. Each method passes the model's
 * Flowable and an anonymous BaseSubscriber to addSubscriber. Each subscriber routes success to one
 * view callback and failure to showFails with only the message. Only getOrderDetail shows a
 * loading indicator. It shows it before the request and hides it on both success and failure.
 */
package com.dratenia.android.ui.order.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.OrderDetailEntity;
import com.dratenia.android.entity.OrderListEntity;
import com.dratenia.android.ui.order.OrderContract;
import com.dratenia.android.ui.order.model.OrderModel;

public class AllPresenter extends OrderContract.AllPresenter {
    @Override
    protected OrderContract.Model createModel() {
        return new OrderModel();
    }

    @Override
    public void getOrder(String user_id, int type, int offset, final int typeRecycle) {
        // typeRecycle is captured from the final parameter and returned with result.data, so the
        // view can tell which list load answered.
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
        addSubscriber(mModel.cancelSub(user_id, order_id), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                // cancelSubSuccess carries no order id, so the view has to remember which order it
                // asked to cancel.
                getView().cancelSubSuccess();
            }

            @Override
            protected void onFail(String message, int code, Object result) {
                getView().showFails(message);
            }
        });
    }

    @Override
    public void deleteOrder(String user_id, int order_id, final int position) {
        // position rides along only in the closure; the model call takes just the two ids.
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
                getView().cancelServiceSuccess();
            }

            @Override
            protected void onFail(String message, int code, Object result) {
                getView().showFails(message);
            }
        });
    }

    @Override
    public void getOrderDetail(String user_id, int order_id) {
        // showLoading runs before the request starts, and each outcome below hides it first, so
        // the indicator is cleared whether the detail arrives or the call fails.
        getView().showLoading();
        addSubscriber(mModel.getOrderDetail(user_id, order_id), new BaseSubscriber<HttpResult<OrderDetailEntity>>() {
            @Override
            protected void onSuccess(HttpResult<OrderDetailEntity> result, int code) {
                getView().hideLoading();
                // Hiding first means the indicator is gone before the view renders the detail.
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
