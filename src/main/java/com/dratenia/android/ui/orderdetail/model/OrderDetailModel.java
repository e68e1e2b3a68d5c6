/*
 * Builds the order-detail request: the user id and order id go into a map under the keys user_id
 * and order_id, and the map becomes the request body.
 */
package com.dratenia.android.ui.orderdetail.model;

import com.dratenia.android.api.OrderApi;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.OrderDetailEntity;
import com.dratenia.android.ui.orderdetail.OrderDetailContract;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * 订单详情model实现
 */
public class OrderDetailModel extends OrderDetailContract.Model {

    @Override
    public Flowable<HttpResult<OrderDetailEntity>> getOrderDetail(String userId, int  orderId) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("order_id", orderId);
        // The inherited createAesBody turns the map into the body, and a presenter subscribes to
        // the returned Flowable to get the HttpResult.
        return RetrofitHelper.createApi(OrderApi.class).getOrderDetail(createAesBody(params));
    }
}
