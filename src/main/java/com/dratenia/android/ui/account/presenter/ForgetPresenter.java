/*
 * Presenter for password reset that shows loading, subscribes the model's reset call through
 * addSubscriber, and then hides loading and reports either success or the failure message to the
 * ForgetView.
 */
package com.dratenia.android.ui.account.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.ui.account.AccountContract;
import com.dratenia.android.ui.account.model.AccountModel;

public class ForgetPresenter extends AccountContract.ForgetPresenter {

    @Override
    protected AccountContract.Model createModel() {
        // Supplies an AccountModel as this presenter's model.
        return new AccountModel();
    }

    @Override
    public void resetPassword(String phone, String password, String passwordConfirm) {
        getView().showLoading();
        addSubscriber(mModel.resetPassword(phone, password, passwordConfirm), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult data, int code) {
                // Loading is hidden on both outcomes before reporting, so the view is not left in
                // a loading state.
                getView().hideLoading();
                getView().forgetSuccess();
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().hideLoading();
                getView().forgetFail(msg);
            }
        });
    }

}
