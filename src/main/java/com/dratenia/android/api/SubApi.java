/*
 * Retrofit endpoints for booking observation time: personal and professional submissions,
 * telescope lists, time slots, prices, targets and filter bins. Each posts a String body built by
 * the caller and returns a Flowable whose payload type is fixed per method.
 */
package com.dratenia.android.api;

import com.ldf.calendar.model.NormalTimeEntity;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.BinEntity;
import com.dratenia.android.entity.OrderPriceEntity;
import com.dratenia.android.entity.SubEntity;
import com.dratenia.android.entity.TargetResult;
import com.dratenia.android.entity.TelescopeDataEntity;
import com.dratenia.android.entity.TelescopeEntity;
import com.dratenia.android.entity.TotalPriceEntity;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SubApi {

    @POST("api/v1.order/normal")
    Flowable<HttpResult<SubEntity>> subPersonal(@Body String body);

    @POST("api/v1.order/major")
    Flowable<HttpResult<SubEntity>> subProfessional(@Body String body);

    /**
     * Three telescope lookups share TelescopeEntity but use different paths, two under order and
     * one under home, so choosing a method chooses the endpoint.
     */
    @POST("api/v1.order/getObservatoryTelescope")
    Flowable<HttpResult<TelescopeEntity>> getTelescope1(@Body String body);

    @POST("api/v1.order/getObservatoryTelescope2")
    Flowable<HttpResult<TelescopeEntity>> getTelescope2(@Body String body);

    @POST("api/v1.home/getObservatoryTelescope")
    Flowable<HttpResult<TelescopeEntity>> getTelescope(@Body String body);

    /**
     * Normal-booking time slots come back as the calendar library's NormalTimeEntity, not as an
     * app entity.
     */
    @POST("api/v1.order/normalTime")
    Flowable<HttpResult<NormalTimeEntity>> getNormalTime(@Body String body);

    @POST("api/v1.order/majortelescopeTime")
    Flowable<HttpResult<TelescopeDataEntity>> majortelescopeTime(@Body String body);

    @POST("api/v1.order/telescopeTime")
    Flowable<HttpResult<TelescopeDataEntity>> getTelescopeTime(@Body String body);

    /**
     * orderPrice returns OrderPriceEntity, while the two compute-price calls, for major and normal
     * bookings, return TotalPriceEntity.
     */
    @POST("api/v1.order/price")
    Flowable<HttpResult<OrderPriceEntity>> orderPrice(@Body String body);

    @POST("api/v1.order/majorComputePrice")
    Flowable<HttpResult<TotalPriceEntity>> majorComputePrice(@Body String body);

    @POST("api/v1.order/majorTarget")
    Flowable<HttpResult<TargetResult>> getTarget(@Body String body);

    @POST("api/v1.order/normalComputePrice")
    Flowable<HttpResult<TotalPriceEntity>> normalComputePrice(@Body String body);

    @POST("api/v1.home/getTelescopeFilterBin")
    Flowable<HttpResult<BinEntity>> getBin(@Body String body);

}
