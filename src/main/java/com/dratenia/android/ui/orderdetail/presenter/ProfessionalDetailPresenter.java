/*
 * Loads one professional order's detail and sends the outcome to the view. The request comes from
 * the model that createModel builds. It goes to addSubscriber with a callback that forwards either
 * the payload or the failure message.
 */
package com.dratenia.android.ui.orderdetail.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.OrderDetailEntity;
import com.dratenia.android.ui.orderdetail.OrderDetailContract;
import com.dratenia.android.ui.orderdetail.model.OrderDetailModel;

/**
 * 专业 订单详情 presenter实现
 */
public class ProfessionalDetailPresenter extends OrderDetailContract.ProfessionalDetailPresenter {
    @Override
    protected OrderDetailContract.Model createModel() {
        return new OrderDetailModel();
    }

    @Override
    public void getOrderDetail(String userId, int orderId) {
        addSubscriber(mModel.getOrderDetail(userId, orderId), new BaseSubscriber<HttpResult<OrderDetailEntity>>() {
            @Override
            protected void onSuccess(HttpResult<OrderDetailEntity> data, int code) {
                // Only the payload inside the HttpResult is passed on, and the view returns early
                // when that payload is null.
                getView().getDetailSuccess(data.data);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }
}
