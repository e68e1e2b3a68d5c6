/*
 * Presenter for registration with two entry points that run the identical flow, since both call
 * AccountModel.register, which picks the phone or email endpoint from the account string. The view
 * sees loading shown, then hidden, then either the LoginEntity payload or the failure message.
 */
package com.dratenia.android.ui.account.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.LoginEntity;
import com.dratenia.android.ui.account.AccountContract;
import com.dratenia.android.ui.account.model.AccountModel;

public class RegisterPresenter extends AccountContract.RegisterPresenter {

    @Override
    protected AccountContract.Model createModel() {
        return new AccountModel();
    }

    @Override
    public void registerPhone(String account, String code, String password, String passwordConfirm) {
        getView().showLoading();
        addSubscriber(mModel.register(account, code, password, passwordConfirm), new BaseSubscriber<HttpResult<LoginEntity>>() {
            @Override
            protected void onSuccess(HttpResult<LoginEntity> data, int code) {
                getView().hideLoading();
                // Registration yields a LoginEntity, the same payload type that login returns.
                getView().registerSuccess(data.data);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().hideLoading();
                getView().registerFail(msg);
            }
        });
    }

    @Override
    public void registerEmail(String account, String code, String password, String passwordConfirm) {
        getView().showLoading();
        addSubscriber(mModel.register(account, code, password, passwordConfirm), new BaseSubscriber<HttpResult<LoginEntity>>() {
            @Override
            protected void onSuccess(HttpResult<LoginEntity> data, int code) {
                getView().hideLoading();
                getView().registerSuccess(data.data);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().hideLoading();
                // Only the failure message reaches the view; the code and data are dropped.
                getView().registerFail(msg);
            }
        });
    }

}
