/*
 * Passes publish calls to IssueModel and turns the response into view calls: success hides loading
 * and reports publishSuccess, while failure hides loading and passes the message to showFails.
 */
package com.dratenia.android.ui.issue;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;

import java.io.File;

public class IssuePresenter extends IssueContract.Presenter {

    @Override
    protected IssueContract.Model createModel() {
        return new IssueModel();
    }

    @Override
    void publish(String userId, String content, File[] images, File video) {

        // Loading is shown only for image posts; text and video posts still get hideLoading when
        // the request ends.
        if (images != null){

            getView().showLoading();
        }

        addSubscriber(mModel.publish(userId,content,images,video), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult data, int code) {

                getView().hideLoading();

                getView().publishSuccess();
            }

            @Override
            protected void onFail(String msg, int code, Object data) {

                getView().hideLoading();

                getView().showFails(msg);
            }
        });
    }

}
