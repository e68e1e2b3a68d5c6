/*
 * Builds request parameter maps for account operations, wraps each with createAesBody and calls
 * the matching AccountApi endpoint. login and register branch on UserHelper.isEmail, sending the
 * account under the email or phone key and naming the code field to match. resetPassword and
 * wxLogin each use a single endpoint.
 */
package com.dratenia.android.ui.account.model;

import com.dratenia.android.api.AccountApi;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.LoginEntity;
import com.dratenia.android.ui.account.AccountContract;
import com.dratenia.android.utils.UserHelper;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class AccountModel extends AccountContract.Model {

    @Override
    public Flowable<HttpResult<LoginEntity>> login(String account, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("password", password);
        // Anything isEmail rejects, including malformed input, is sent as a phone number.
        if (!UserHelper.isEmail(account)) {
            params.put("phone", account);
            return RetrofitHelper.createApi(AccountApi.class).loginPhone(createAesBody(params));
        } else {
            params.put("email", account);
            return RetrofitHelper.createApi(AccountApi.class).loginEmail(createAesBody(params));
        }
    }

    @Override
    public Flowable<HttpResult<LoginEntity>> register(String account, String code, String password, String passwordConfirm) {
        Map<String, Object> params = new HashMap<>();
        params.put("password", password);
        // The two passwords are not compared here; both are sent as given.
        params.put("password_confirm", passwordConfirm);
        if (!UserHelper.isEmail(account)) {
            params.put("phone", account);
            // The code key follows the account type: phone_code on this branch, email_code on the
            // other.
            params.put("phone_code", code);
            return RetrofitHelper.createApi(AccountApi.class).registerPhone(createAesBody(params));
        } else {
            params.put("email", account);
            params.put("email_code", code);
            return RetrofitHelper.createApi(AccountApi.class).registerEmail(createAesBody(params));
        }
    }

    @Override
    public Flowable<HttpResult> resetPassword(String phone, String password, String passwordConfirm) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        params.put("password_confirm", passwordConfirm);
        // Reset takes only a phone key, so this path has no email variant.
        return RetrofitHelper.createApi(AccountApi.class).resetPassword(createAesBody(params));
    }

    @Override
    public Flowable<HttpResult<LoginEntity>> wxLogin(String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        // The code is forwarded unchanged as the only parameter.
        return RetrofitHelper.createApi(AccountApi.class).wxLogin(createAesBody(params));
    }
}
