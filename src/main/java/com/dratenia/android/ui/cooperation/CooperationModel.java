/*
 * Builds the cooperation requests. Each method puts its arguments into a map under the server's
 * field names, wraps the map with createAesBody, and passes it to the MeApi service from
 * RetrofitHelper. No values are checked here, so whatever the presenter passes goes into the map
 * as given.
 */
package com.dratenia.android.ui.cooperation;

import com.dratenia.android.api.MeApi;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.CooperateEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class CooperationModel extends CooperationContract.Model {
    @Override
    Flowable<HttpResult<CooperateEntity>> getCooperateType(String user_id) {
        Map map = new HashMap();
        map.put("user_id", user_id);
        return RetrofitHelper.createApi(MeApi.class).getCooperateType(createAesBody(map));
    }

    @Override
    Flowable<HttpResult> applyCooperate(String user_id, String email, String phone, String cooperateType) {
        Map map = new HashMap();
        // The keys are the field names sent in the body; cooperate_type carries the id chosen in
        // the adapter.
        map.put("user_id", user_id);
        map.put("email", email);
        map.put("phone", phone);
        map.put("cooperate_type", cooperateType);
        return RetrofitHelper.createApi(MeApi.class).applyCooperate(createAesBody(map));
    }
}
