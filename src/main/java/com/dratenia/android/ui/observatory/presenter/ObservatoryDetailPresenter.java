/*
 * Runs the detail screen's requests against the ObservatoryModel created in createModel. Every
 * method subscribes with addSubscriber and a BaseSubscriber that sends success to the matching
 * view callback and any failure message to showFails. Only commenting shows a loading indicator.
 * like passes its row position through to likeSuccess, and the collection calls report only
 * success, with no data.
 */
package com.dratenia.android.ui.observatory.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.ObservatoryDetailEntity;
import com.dratenia.android.ui.observatory.ObservatoryContract;
import com.dratenia.android.ui.observatory.model.ObservatoryModel;

public class ObservatoryDetailPresenter extends ObservatoryContract.ObservatoryDetailPresenter {
    @Override
    protected ObservatoryContract.Model createModel() {
        return new ObservatoryModel();
    }

    @Override
    public void sc(int observatoryId, String userId) {
        // The response body is ignored; scSuccess is the only signal that the mark was set.
        addSubscriber(mModel.sc(observatoryId, userId), new BaseSubscriber<HttpResult>() {

            @Override
            protected void onSuccess(HttpResult result, int code) {
                getView().scSuccess();
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void cancelSc(int observatoryId, String userId) {
        // Mirrors sc: the body is ignored and cancelSuccess-style reporting goes through
        // cancelScSuccess.
        addSubscriber(mModel.cancelSc(observatoryId, userId), new BaseSubscriber<HttpResult>() {

            @Override
            protected void onSuccess(HttpResult result, int code) {
                getView().cancelScSuccess();
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void like(int id, String userId, final int position) {
        addSubscriber(mModel.like(id, userId), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {

            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> result, int code) {
                getView().likeSuccess(result.data, position);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void getObservatoryDetail(String id, String userId) {
        addSubscriber(mModel.getObservatoryDetail(id, userId), new BaseSubscriber<HttpResult<ObservatoryDetailEntity>>() {

            @Override
            protected void onSuccess(HttpResult<ObservatoryDetailEntity> result, int code) {
                // result.data goes to getDetailSuccess unchanged; the code argument is not used.
                getView().getDetailSuccess(result.data);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }

    @Override
    public void observatoryComment(int observatoryId, String userId, String commentId, String content) {
        // The indicator is shown before subscribing, and both onSuccess and onFail hide it, so any
        // further outcome handled here must hide it too.
        getView().showLoading();
        addSubscriber(mModel.observatoryComment(observatoryId, userId, commentId, content), new BaseSubscriber<HttpResult>() {

            @Override
            protected void onSuccess(HttpResult result, int code) {
                // Hiding comes first, so the indicator is gone before observatoryCommentSuccess
                // runs.
                getView().hideLoading();
                getView().observatoryCommentSuccess();
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().hideLoading();
                getView().showFails(msg);
            }
        });
    }
}
