/*
 * Groups the view callbacks and presenter entry points for seven order screens. All seven share
 * one Model type. A screen calls its presenter with a user id and, for list loads, a type and an
 * offset. The presenter asks the Model for a Flowable and reports back through one of the view's
 * success methods or through showFails(message). The typeRecycle passed to getOrder never reaches
 * the Model, because Model.getOrder has no such parameter, so it is a tag the view gets back with
 * the list. Delete calls carry a list position that returns the same way.
 */
package com.dratenia.android.ui.order;

import com.dratenia.android.base.BaseModel;
import com.dratenia.android.base.BasePresenter;
import com.dratenia.android.base.BaseView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.OrderDetailEntity;
import com.dratenia.android.entity.OrderListEntity;

import io.reactivex.Flowable;

public interface OrderContract {

    /**
     * Callbacks for a screen that loads order lists and opens a single order's detail, the one
     * load whose presenter here also toggles the loading indicator.
     */
    interface LookView extends BaseView {
        /**
         * typeRecycle is the value the caller gave the presenter's getOrder, handed back untouched
         * with the loaded list.
         */
        void getOrderSuccess(OrderListEntity entity, int typeRecycle);

        void getDetailSuccess(OrderDetailEntity entity);

        void showFails(String message);
    }

    interface CompleteView extends BaseView {
        void getOrderSuccess(OrderListEntity entity, int typeRecycle);

        /**
         * position is the index the caller passed to deleteOrder; nothing checks it against the
         * current list before it comes back here.
         */
        void deleteSuccess(int position);

        void showFails(String message);
    }

    interface PaidView extends BaseView {
        void getOrderSuccess(OrderListEntity entity, int typeRecycle);

        void cancelSubSuccess();

        void showFails(String message);
    }

    interface SubView extends BaseView {
        void getOrderSuccess(OrderListEntity entity, int typeRecycle);

        void cancelSubSuccess();

        void changeSubSuccess();

        void showFails(String message);
    }

    interface CloseView extends BaseView {
        void getOrderSuccess(OrderListEntity entity, int typeRecycle);

        void deleteSuccess(int position);

        void showFails(String message);
    }

    interface AfterView extends BaseView {
        void getOrderSuccess(OrderListEntity entity, int typeRecycle);

        void cancelServiceSuccess();

        void deleteSuccess(int position);

        void showFails(String message);
    }

    /**
     * Union of the other views' callbacks, for a screen that can run every order operation.
     */
    interface AllView extends BaseView {
        void getOrderSuccess(OrderListEntity entity, int typeRecycle);

        void getDetailSuccess(OrderDetailEntity entity);

        void cancelSubSuccess();

        void changeSubSuccess();

        void cancelServiceSuccess();

        void deleteSuccess(int position);

        void showFails(String message);
    }


    /**
     * One data source shared by every presenter below; each method builds one request and returns
     * a Flowable that the presenter passes to addSubscriber.
     */
    abstract class Model extends BaseModel {
        /**
         * type and offset are passed straight through without any range check, so paging and list
         * selection depend entirely on what the caller supplies.
         */
        public abstract Flowable<HttpResult<OrderListEntity>> getOrder(String user_id, int type, int offset);

        /**
         * Raw HttpResult gives callers only success or failure, with no typed payload to read.
         */
        public abstract Flowable<HttpResult> cancelSub(String user_id, int order_id);

        public abstract Flowable<HttpResult> deleteOrder(String user_id, int order_id);

        public abstract Flowable<HttpResult> cancelService(String user_id, int order_id);

        public abstract Flowable<HttpResult<OrderDetailEntity>> getOrderDetail(String user_id, int order_id);


    }

    /**
     * The generic parameters bind each presenter to its own view interface while all share the
     * same Model, so a new screen needs its own View and Presenter pair here.
     */
    abstract class LookPresenter extends BasePresenter<LookView, Model> {
        public abstract void getOrder(String user_id, int type, int offset, int typeRecycle);

        public abstract void getOrderDetail(String user_id, int order_id);


    }

    abstract class CompletePresenter extends BasePresenter<CompleteView, Model> {
        public abstract void getOrder(String user_id, int type, int offset, int typeRecycle);

        /**
         * position is not part of the request; it exists only so the success callback can tell the
         * view which row was affected.
         */
        public abstract void deleteOrder(String user_id, int order_id, int position);
    }

    abstract class PaidPresenter extends BasePresenter<PaidView, Model> {
        public abstract void getOrder(String user_id, int type, int offset, int typeRecycle);

        public abstract void cancelSub(String user_id, int order_id);
    }

    abstract class SubPresenter extends BasePresenter<SubView, Model> {
        public abstract void getOrder(String user_id, int type, int offset, int typeRecycle);

        public abstract void cancelSub(String user_id, int order_id);
    }

    abstract class ClosePresenter extends BasePresenter<CloseView, Model> {
        public abstract void getOrder(String user_id, int type, int offset, int typeRecycle);

        public abstract void deleteOrder(String user_id, int order_id, int position);
    }

    abstract class AfterPresenter extends BasePresenter<AfterView, Model> {
        public abstract void getOrder(String user_id, int type, int offset, int typeRecycle);

        public abstract void deleteOrder(String user_id, int order_id, int position);

        public abstract void cancelService(String user_id, int order_id);
    }

    /**
     * Declares every operation found across the other presenters, so one screen can drive them
     * all.
     */
    abstract class AllPresenter extends BasePresenter<AllView, Model> {
        public abstract void getOrder(String user_id, int type, int offset, int typeRecycle);

        public abstract void cancelSub(String user_id, int order_id);

        public abstract void deleteOrder(String user_id, int order_id, int position);

        public abstract void cancelService(String user_id, int order_id);

        public abstract void getOrderDetail(String user_id, int order_id);
    }

}
