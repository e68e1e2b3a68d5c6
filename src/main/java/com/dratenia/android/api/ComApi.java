/*
 * Retrofit endpoints for general browsing: home search, observatories, celestial bodies and their
 * types, news items, customer service, mode descriptions, the user's data and profile, weather and
 * coordinate lookup. Each method posts a String body built by the caller and returns a Flowable of
 * HttpResult, with the payload type fixed per method.
 */
package com.dratenia.android.api;

import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.AsterDetailEntity;
import com.dratenia.android.entity.AsterEntity;
import com.dratenia.android.entity.AsterListEntity;
import com.dratenia.android.entity.AsterTypeEntity;
import com.dratenia.android.entity.InformationListEntity;
import com.dratenia.android.entity.InputBean;
import com.dratenia.android.entity.KfEntity;
import com.dratenia.android.entity.ModeDesEntity;
import com.dratenia.android.entity.MyDataResult;
import com.dratenia.android.entity.ObservatoryDetailEntity;
import com.dratenia.android.entity.ObservatoryListEntity;
import com.dratenia.android.entity.SearchResult;
import com.dratenia.android.entity.TqEntity;
import com.dratenia.android.entity.UserEntity;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ComApi {

    @POST("api/v1.home/search")
    Flowable<HttpResult<SearchResult>> searchHome(@Body String body);

    @POST("api/v1.home/getAllObservatory")
    Flowable<HttpResult<ObservatoryListEntity>> getAllObservatory(@Body String body);

    /**
     * Collect and uncollect calls return an untyped HttpResult, so only the status carried in the
     * wrapper is usable.
     */
    @POST("api/v1.user/collectObservatory")
    Flowable<HttpResult> collectObservatory(@Body String body);

    @POST("api/v1.user/unCollectObservatory")
    Flowable<HttpResult> unCollectObservatory(@Body String body);

    /**
     * getAster and getAllAster hit the same path but deserialize differently: one as an
     * AsterListEntity object, the other as a bare list. The response body has to match the shape
     * the chosen method declares.
     */
    @POST("api/v1.home/getAllCelestialBody")
    Flowable<HttpResult<AsterListEntity>> getAster(@Body String body);

    @POST("api/v1.home/getAllCelestialBody")
    Flowable<HttpResult<List<AsterEntity>>> getAllAster(@Body String body);

    @POST("api/v1.home/getAllCelestialType")
    Flowable<HttpResult<AsterTypeEntity>> getAsterType(@Body String body);

    @POST("api/v1.user/collectCelestialBody")
    Flowable<HttpResult> collectCelestialBody(@Body String body);

    @POST("api/v1.user/unCollectCelestialBody")
    Flowable<HttpResult> unCollectCelestialBody(@Body String body);

    @POST("api/v1.home/getObservatory")
    Flowable<HttpResult<ObservatoryDetailEntity>> getObservatoryDetail(@Body String body);

    @POST("api/v1.home/getCelestialBody")
    Flowable<HttpResult<AsterDetailEntity>> getAsterDetail(@Body String body);

    @POST("api/v1.home/getAllInformation")
    Flowable<HttpResult<InformationListEntity>> getAllInformation(@Body String body);

    @POST("api/v1.home/getCustomerService")
    Flowable<HttpResult<KfEntity>> getCustomerService(@Body String body);

    @POST("api/v1.home/getModeDes")
    Flowable<HttpResult<ModeDesEntity>> getModeDes(@Body String body);

    @POST("api/v1.user/myData")
    Flowable<HttpResult<MyDataResult>> getMyData(@Body String body);

    @POST("api/v1.user/info")
    Flowable<HttpResult<UserEntity>> getUser(@Body String body);

    /**
     * getAllObservatory1 and getAllObservatory2 are identical calls to the order path, while
     * getAllObservatory uses the home path.
     */
    @POST("api/v1.order/getAllObservatory")
    Flowable<HttpResult<ObservatoryListEntity>> getAllObservatory1(@Body String body);

    @POST("api/v1.order/getAllObservatory")
    Flowable<HttpResult<ObservatoryListEntity>> getAllObservatory2(@Body String body);

    @POST("api/v1.home/getObservatoryWeather")
    Flowable<HttpResult<TqEntity>> getTq(@Body String body);

    /**
     * searchInput posts to the celestial coordinate endpoint and yields an InputBean.
     */
    @POST("api/v1.home/getCelestialCoordinate")
    Flowable<HttpResult<InputBean>> searchInput(@Body String body);
}
