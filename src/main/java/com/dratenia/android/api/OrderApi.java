/*
 * Retrofit endpoints for orders: listing, detail, confirmation info, payment, deletion,
 * cancellation, after-sales service and coupon claiming. Each posts a String body built by the
 * caller and returns a Flowable.
 */
package com.dratenia.android.api;

import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.ConfirmOrderEntity;
import com.dratenia.android.entity.OrderDetailEntity;
import com.dratenia.android.entity.OrderListEntity;
import com.dratenia.android.entity.WxRechargeEntity;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrderApi {

    @POST("api/v1.order/getAll")
    Flowable<HttpResult<OrderListEntity>> getOrder(@Body String body);

    @POST("api/v1.order/get")
    Flowable<HttpResult<OrderDetailEntity>> getOrderDetail(@Body String body);

    @POST("api/v1.order/info")
    Flowable<HttpResult<ConfirmOrderEntity>> confirmOrder(@Body String body);

    /**
     * payOrderZfb and payOrderWx post to the same confirm path. The Wx variant reads the data as
     * WxRechargeEntity while the other leaves it untyped, so the choice between them decides only
     * how the response is read.
     */
    @POST("api/v1.order/confirm")
    Flowable<HttpResult> payOrderZfb(@Body String body);

    @POST("api/v1.order/confirm")
    Flowable<HttpResult<WxRechargeEntity>> payOrderWx(@Body String body);

    @POST("api/v1.order/del")
    Flowable<HttpResult> deleteOrder(@Body String body);

    /**
     * Coupon claiming posts to a user path, although it is declared with the order calls.
     */
    @POST("api/v1.user/getCoupon")
    Flowable<HttpResult> getCoupon(@Body String body);

    @POST("api/v1.order/service")
    Flowable<HttpResult> service(@Body String body);

    @POST("api/v1.order/cancelService")
    Flowable<HttpResult> cancelService(@Body String body);

    @POST("api/v1.order/cancel")
    Flowable<HttpResult> cancelSub(@Body String body);

}
