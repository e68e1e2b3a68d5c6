/*
 * Presenter for account login and wxLogin. Both call the matching model method and show loading
 * first. On completion they hide loading and pass either the response's LoginEntity or the failure
 * message to the LoginView.
 */
package com.dratenia.android.ui.account.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.LoginEntity;
import com.dratenia.android.ui.account.AccountContract;
import com.dratenia.android.ui.account.model.AccountModel;

public class LoginPresenter extends AccountContract.LoginPresenter {

    @Override
    protected AccountContract.Model createModel() {
        return new AccountModel();
    }

    @Override
    public void login(String account, String password) {
        getView().showLoading();
        addSubscriber(mModel.login(account, password), new BaseSubscriber<HttpResult<LoginEntity>>() {
            @Override
            protected void onSuccess(HttpResult<LoginEntity> data, int code) {
                getView().hideLoading();
                // Passes the LoginEntity payload field, not the HttpResult wrapper.
                getView().loginSuccess(data.data);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().hideLoading();
                // The failure code and data are dropped; only the message reaches the view.
                getView().loginFail(msg);
            }
        });
    }

    @Override
    public void wxLogin(String code) {
        getView().showLoading();
        addSubscriber(mModel.wxLogin(code), new BaseSubscriber<HttpResult<LoginEntity>>() {
            @Override
            protected void onSuccess(HttpResult<LoginEntity> data, int code) {
                getView().hideLoading();
                getView().loginSuccess(data.data);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().hideLoading();
                getView().loginFail(msg);
            }
        });
    }

}
