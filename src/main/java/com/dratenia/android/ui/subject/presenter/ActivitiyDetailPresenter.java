/*
 * Presenter for the activity detail screen: it creates a SubjectModel, subscribes to the model's
 * Flowables through addSubscriber, and forwards each outcome to the ActivityDetailView. Loading
 * the detail runs without a loading indicator, while the sign-up request wraps itself in the
 * view's showLoading and hideLoading.
 */
package com.dratenia.android.ui.subject.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.ActivityDetailEntity;
import com.dratenia.android.ui.subject.SubjectContract;
import com.dratenia.android.ui.subject.model.SubjectModel;

public class ActivitiyDetailPresenter extends SubjectContract.ActivityDetailPresenter {

    @Override
    protected SubjectContract.Model createModel() {
        return new SubjectModel();
    }

    @Override
    public void getActivityDetail(String user_id, int activity_id) {
        addSubscriber(mModel.getActivityDetail(user_id, activity_id), new BaseSubscriber<HttpResult<ActivityDetailEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ActivityDetailEntity> result, int code) {
                // result.data may be null; the view's getDetailSuccess checks for that before it
                // renders anything.
                getView().getDetailSuccess(result.data);
            }

            @Override
            protected void onFail(String message, int code, Object object) {
                getView().showFails(message);
            }
        });
    }

    @Override
    public void addActivity(String user_id, int activity_id, String contact, String contact_phone, int number) {
        // Loading is shown before subscribing, so both callbacks below must hide it. A path that
        // skipped hideLoading would leave the indicator on screen.
        getView().showLoading();
        addSubscriber(mModel.addActivity(user_id, activity_id, contact, contact_phone, number), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                getView().hideLoading();
                // The view reacts by reloading the detail, so the updated state comes from a
                // second request.
                getView().addActivitySuccess();
            }

            @Override
            protected void onFail(String message, int code, Object object) {
                getView().hideLoading();
                getView().showFails(message);
            }
        });
    }
}
