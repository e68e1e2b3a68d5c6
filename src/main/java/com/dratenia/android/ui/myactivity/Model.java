/*
 * Supplies MyPresenter with the request for a user's activity list: the id goes into a map under
 * "user_id", createAesBody from BaseModel turns it into the body, and MeApi.myActivity returns the
 * Flowable.
 */
package com.dratenia.android.ui.myactivity;

import com.dratenia.android.api.MeApi;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.MyActivityEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class Model extends MyContract.Model {

    @Override
    Flowable<HttpResult<MyActivityEntity>> myActivity(String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        return RetrofitHelper.createApi(MeApi.class).myActivity(createAesBody(params));
    }
}
