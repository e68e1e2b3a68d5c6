/*
 * MVP contract for login, registration and password reset, made of three view callback interfaces,
 * one model whose methods return Flowable HTTP results, and three presenters, each binding its
 * view type to the shared Model. A presenter calls the model and then reports to its view through
 * that view's success or fail pair, passing a message on failure.
 */
package com.dratenia.android.ui.account;

import com.dratenia.android.base.BaseModel;
import com.dratenia.android.base.BasePresenter;
import com.dratenia.android.base.BaseView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.LoginEntity;

import io.reactivex.Flowable;

/**
 * 登录注册和忘记密码
 */

public interface AccountContract {

    public interface LoginView extends BaseView {

        void loginSuccess(LoginEntity loginEntity);

        void loginFail(String msg);
    }

    public interface RegisterView extends BaseView {

        void registerSuccess(LoginEntity loginEntity);

        void registerFail(String msg);
    }

    public interface ForgetView extends BaseView {

        void forgetSuccess();

        void forgetFail(String msg);
    }

    public static abstract class Model extends BaseModel {
        /**
         * The account may be a phone number or an email; the implementation picks the endpoint
         * from its form.
         */
        public abstract Flowable<HttpResult<LoginEntity>> login(String account, String password);

        public abstract Flowable<HttpResult<LoginEntity>> register(String account, String code, String password, String passwordConfirm);

        public abstract Flowable<HttpResult<LoginEntity>> wxLogin(String code);

        /**
         * Raw HttpResult, because callers only need success or failure, not a payload.
         */
        public abstract Flowable<HttpResult> resetPassword(String phone, String password, String passwordConfirm);
    }

    public static abstract class LoginPresenter extends BasePresenter<LoginView, Model> {
        public abstract void login(String account, String password);

        public abstract void wxLogin(String code);
    }

    /**
     * Both register methods take the same arguments, and the model alone decides between phone and
     * email from the account string.
     */
    public static abstract class RegisterPresenter extends BasePresenter<RegisterView, Model> {
        public abstract void registerPhone(String account, String code, String password, String passwordConfirm);

        public abstract void registerEmail(String account, String code, String password, String passwordConfirm);
    }

    public static abstract class ForgetPresenter extends BasePresenter<ForgetView, Model> {
        public abstract void resetPassword(String phone, String password, String passwordConfirm);
    }

}
