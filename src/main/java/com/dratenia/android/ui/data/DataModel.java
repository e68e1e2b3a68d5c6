/*
 * Sends the personal data request: the user id and the order type go into a map, which
 * createAesBody wraps before ComApi.getMyData is called.
 */
package com.dratenia.android.ui.data;

import com.dratenia.android.api.ComApi;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.MyDataResult;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class DataModel extends DataContract.Model {
    @Override
    public Flowable<HttpResult<MyDataResult>> getMyData(int userId, int order_type) {
        Map map = new HashMap();
        // Both values go into the map as ints; they are not turned into strings first.
        map.put("user_id", userId);
        map.put("order_type",order_type);
        return RetrofitHelper.createApi(ComApi.class).getMyData(createAesBody(map));
    }

}
