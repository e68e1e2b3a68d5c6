/*
 * Types the order-detail screens against one Model, so every presenter here shares its fetch by
 * user id and order id. Only the professional view and presenter declare a request and its
 * outcomes; the personal and after-sale presenters use a plain BaseView.
 */
package com.dratenia.android.ui.orderdetail;

import com.dratenia.android.base.BaseModel;
import com.dratenia.android.base.BasePresenter;
import com.dratenia.android.base.BaseView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.OrderDetailEntity;

import io.reactivex.Flowable;

/**
 * 订单详情: 一个 model(按订单 id 取详情), 专业订单详情的 view 与 presenter;
 * 个人订单和售后详情的 presenter 只有 model。
 */
public interface OrderDetailContract {

    interface ProfessionalDetailView extends BaseView {
        void getDetailSuccess(OrderDetailEntity data);

        void showFails(String msg);
    }

    abstract class Model extends BaseModel {
        /**
         * The entity arrives wrapped in HttpResult, as a Flowable that a presenter subscribes to.
         */
        public abstract Flowable<HttpResult<OrderDetailEntity>> getOrderDetail(String userId, int orderId);
    }

    abstract class ProfessionalDetailPresenter extends BasePresenter<ProfessionalDetailView, Model> {
        public abstract void getOrderDetail(String userId, int orderId);
    }

    abstract class PersonalDetailPresenter extends BasePresenter<BaseView, Model> {
    }

    abstract class AfterDetailPresenter extends BasePresenter<BaseView, Model> {
    }
}
