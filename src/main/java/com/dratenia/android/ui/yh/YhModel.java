/*
 * Builds the request for a user's Yh list. The user id goes into a map under "user_id", which
 * createAesBody turns into the request body for MeApi.yh.
 */
package com.dratenia.android.ui.yh;

import com.dratenia.android.api.MeApi;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.YhEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public class YhModel extends YhContract.Model {
    @Override
    Flowable<HttpResult<YhEntity>> yh(String userId) {

        HashMap<String , Object> map = new HashMap<>();
        map.put("user_id" ,userId);

        return RetrofitHelper.createApi(MeApi.class).yh(createAesBody(map));
    }
}
