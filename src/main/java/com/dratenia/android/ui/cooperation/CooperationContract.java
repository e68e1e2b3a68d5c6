/*
 * Declares the three roles of the cooperation screen: the View receives results, the Presenter
 * starts the two requests, and the Model builds the network calls. The Presenter is tied to this
 * View and Model through BasePresenter's type parameters. Each Model call returns a Flowable that
 * the Presenter subscribes to.
 */
package com.dratenia.android.ui.cooperation;

import com.dratenia.android.base.BaseModel;
import com.dratenia.android.base.BasePresenter;
import com.dratenia.android.base.BaseView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.CooperateEntity;

import io.reactivex.Flowable;

public interface CooperationContract {
    interface View extends BaseView {
        void getCooperateTypeSuccess(CooperateEntity cooperateEntity);

        void showFails(String err);

        void commitSuccess();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void getCooperateType(String user_id);

        abstract void applyCooperate(String user_id, String email, String phone, String cooperateType);
    }

    abstract class Model extends BaseModel {
        abstract Flowable<HttpResult<CooperateEntity>> getCooperateType(String user_id);

        /**
         * The raw HttpResult carries no typed body; the caller only acts on success or failure.
         */
        abstract Flowable<HttpResult> applyCooperate(String user_id, String email, String phone, String cooperateType);
    }
}
