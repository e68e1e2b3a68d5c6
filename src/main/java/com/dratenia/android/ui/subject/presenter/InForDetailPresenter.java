/*
 * Presenter for the information detail screen, pairing a SubjectModel with an InForDetailView.
 * Every method follows the same pattern: it builds the request Flowable from the model, registers
 * it with addSubscriber using a BaseSubscriber, and routes the failure message to showFails.
 * Successful detail loads, comment likes and unlikes, and new comments each call their own view
 * method. None of the methods shows a loading indicator.
 */
package com.dratenia.android.ui.subject.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.InformationDetailEntity;
import com.dratenia.android.ui.subject.SubjectContract;
import com.dratenia.android.ui.subject.model.SubjectModel;

public class InForDetailPresenter extends SubjectContract.InForDetailPresenter{

    @Override
    protected SubjectContract.Model createModel() {
        return new SubjectModel();
    }

    @Override
    public void getInformationDetail(String user_id, int id) {
        // result.data is forwarded as received, null included.
        addSubscriber(mModel.getInformationDetail(user_id,id),new BaseSubscriber<HttpResult<InformationDetailEntity>>() {
            @Override
            protected void onSuccess(HttpResult<InformationDetailEntity> result, int code) {
                getView().getDetailSuccess(result.data);
            }

            @Override
            protected void onFail(String message, int code, Object object) {
                getView().showFails(message);
            }
        });
    }

    @Override
    public void likeInformation(String user_id, int information_id) {
        addSubscriber(mModel.likeInformation(user_id, information_id), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> result, int code) {

            }

            @Override
            protected void onFail(String message, int code, Object object) {
                getView().showFails(message);
            }
        });
    }

    @Override
    public void unlikeInformation(String user_id, int information_id) {
        addSubscriber(mModel.unlikeInformation(user_id, information_id), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> result, int code) {

            }

            @Override
            protected void onFail(String message, int code, Object object) {
                getView().showFails(message);
            }
        });
    }

    @Override
    public void likeInformationComment(String user_id, int information_comment_id,int position) {
        // position is captured by the anonymous subscriber, so the callback gets the index the
        // caller passed. For example, liking the comment at row 3 ends in likeCommentResult(data,
        // 3), even if the list changed while the request ran.
        addSubscriber(mModel.likeInformationComment(user_id, information_comment_id), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> result, int code) {
                getView().likeCommentResult(result.data,position);
            }

            @Override
            protected void onFail(String message, int code, Object object) {
                getView().showFails(message);
            }
        });
    }

    @Override
    public void unlikeInformationComment(String user_id, int information_comment_id,int position) {
        // Mirrors likeInformationComment, but the request goes to the unlike endpoint and the
        // result goes to unLikeCommentResult.
        addSubscriber(mModel.unlikeInformationComment(user_id, information_comment_id), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> result, int code) {
                getView().unLikeCommentResult(result.data,position);
            }

            @Override
            protected void onFail(String message, int code, Object object) {
                getView().showFails(message);
            }
        });
    }

    @Override
    public void commentInformation(String user_id, int information_id, int information_comment_id, String content) {
        // The -1 value for information_comment_id is passed straight through to the model, which
        // then drops the key. On success the view gets only a signal, with no payload.
        addSubscriber(mModel.commentInformation(user_id, information_id, information_comment_id, content), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                getView().commentSuccess();
            }

            @Override
            protected void onFail(String message, int code, Object object) {
                getView().showFails(message);
            }
        });
    }
}
