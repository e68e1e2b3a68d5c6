/*
 * Turns each order operation into one API call. The parameters go into a map, createAesBody builds
 * the request body from that map, and the matching OrderApi method returns the Flowable the
 * presenter subscribes to. Every method sends user_id. List loads add type and offset, and the
 * others add order_id. The class keeps no fields, so calls do not affect one another.
 */
package com.dratenia.android.ui.order.model;

import com.dratenia.android.api.OrderApi;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.OrderDetailEntity;
import com.dratenia.android.entity.OrderListEntity;
import com.dratenia.android.ui.order.OrderContract;

import io.reactivex.Flowable;

import java.util.HashMap;

public class OrderModel extends OrderContract.Model {


    @Override
    public Flowable<HttpResult<OrderListEntity>> getOrder(String user_id, int type, int offset) {
        // The string keys go to createAesBody as written, so renaming one changes what is built
        // into the request body.
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("type", type);
        map.put("offset", offset);

        // RetrofitHelper.createApi is called again on each request rather than stored, which
        // matches this class keeping no state.
        return RetrofitHelper.createApi(OrderApi.class).getOrder(createAesBody(map));

    }

    @Override
    public Flowable<HttpResult> cancelSub(String user_id, int order_id) {
        // cancelSub, deleteOrder, cancelService and getOrderDetail send identical maps. They
        // differ only in which OrderApi method receives the body.
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("order_id", order_id);
        return RetrofitHelper.createApi(OrderApi.class).cancelSub(createAesBody(map));

    }

    @Override
    public Flowable<HttpResult> deleteOrder(String user_id, int order_id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("order_id", order_id);
        return RetrofitHelper.createApi(OrderApi.class).deleteOrder(createAesBody(map));

    }

    @Override
    public Flowable<HttpResult> cancelService(String user_id, int order_id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("order_id", order_id);
        return RetrofitHelper.createApi(OrderApi.class).cancelService(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult<OrderDetailEntity>> getOrderDetail(String user_id, int order_id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("order_id", order_id);
        return RetrofitHelper.createApi(OrderApi.class).getOrderDetail(createAesBody(map));

    }


}
