/*
 * Turns each presenter request into a Retrofit call: the arguments go into a key-value map, the
 * inherited createAesBody builds the request body from it, and the API interface method returns a
 * Flowable. Nothing is sent from here until that Flowable is subscribed. The list goes through
 * MeApi and both removals through ComApi. Every request carries the caller's id under the key
 * user_id.
 */
package com.dratenia.android.ui.sc.model;

import com.dratenia.android.api.ComApi;
import com.dratenia.android.api.MeApi;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.ScEntity;
import com.dratenia.android.ui.sc.ScContract;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class ScModel extends ScContract.Model {

    @Override
    public Flowable<HttpResult<ScEntity>> sc(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", id);
        return RetrofitHelper.createApi(MeApi.class).sc(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult> unCollectObservatory(String id, int observatory_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", id);
        // The map keys are the field names handed to createAesBody, and the int id is stored boxed
        // as an Integer.
        map.put("observatory_id", observatory_id);
        return RetrofitHelper.createApi(ComApi.class).unCollectObservatory(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult> unCollectCelestialBody(String id, int celestial_body_id) {

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", id);
        map.put("celestial_body_id", celestial_body_id);
        return RetrofitHelper.createApi(ComApi.class).unCollectCelestialBody(createAesBody(map));
    }
}
