/*
 * Shows a single comment at the top, its replies below, and a box for writing a reply, for any of
 * the three kinds used by CommentActivity. initViews needs the content id, kind and comment id
 * from the extras and closes the screen if any is missing. initData asks the presenter for the
 * comment's detail, and the detail callback turns the answer into one CommentViewEntity for the
 * shared CommentViewAdapter and fills the reply list. toUser_comment_id holds what a new reply
 * answers, the top comment by default or a tapped reply, and replaySuccess reloads the detail
 * after a send.
 */
package com.dratenia.android.ui.comment.view;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.adapter.CommentViewAdapter;
import com.dratenia.android.adapter.ReplayAdapter;
import com.dratenia.android.base.BaseMvpActivity;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.utils.AppUtil;
import com.dratenia.android.base.utils.SoftHideKeyBoardUtil;
import com.dratenia.android.entity.CommentDetailEntity;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.CommentViewEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.ui.comment.CommentContract;
import com.dratenia.android.ui.comment.presenter.CommentDetailPresenter;
import com.dratenia.android.utils.UserHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommentDetailActivity extends BaseMvpActivity<CommentDetailPresenter> implements CommentViewAdapter.LikeListener, ReplayAdapter.ReplayListener, CommentContract.CommentDetailView {

    /**
     * Target of the next sent reply; set from commentId by setToUserId and replaced by replay when
     * a reply row is tapped.
     */
    public int toUser_comment_id = -1;
    private int commentId = -1;
    private int id;
    private int typeContent;
    private CommentViewAdapter adapter;
    private ReplayAdapter replayAdapter;
    private UserEntity userEntity;

    @BindView(R.id.recycle_comment_detail)
    CommRecyclerView recyclerView;
    @BindView(R.id.recycle_replay)
    CommRecyclerView recyclerViewReplay;
    @BindView(R.id.tv_comment_total)
    TextView tvCommentTotal;
    @BindView(R.id.ed_comment)
    EditText edComment;

    @Override
    protected int createLayout() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected CommentDetailPresenter createPresenter() {
        return new CommentDetailPresenter();
    }

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // -1 marks a missing value for all three extras and is checked just below.
            id = bundle.getInt("id", -1);
            typeContent = bundle.getInt("type", -1);
            commentId = bundle.getInt("commentId", -1);
        }

        // Runs before the check, so the default reply target is the top comment whenever commentId
        // was supplied.
        setToUserId();

        // Returning here skips all adapter setup, leaving the adapters and userEntity null on this
        // path.
        if (id == -1 || typeContent == -1 || commentId == -1) {
            finish();
            return;
        }

        SoftHideKeyBoardUtil.assistActivity(this);

        userEntity = UserHelper.getUserInfo(this);
        recyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        adapter = new CommentViewAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setLikeListener(this);
        replayAdapter = new ReplayAdapter(this);
        recyclerViewReplay.setAdapter(replayAdapter);
        replayAdapter.setReplayListener(this);
    }

    public void setToUserId() {
        toUser_comment_id = commentId;
    }


    /**
     * Returns the trimmed text, or null when it is empty or only whitespace; "  hi " gives "hi"
     * and "   " gives null.
     */
    private String getEdContent() {
        String content = null;

        if (edComment.getText().toString().trim().isEmpty()) {
            content = null;
        } else {
            content = edComment.getText().toString().trim();
        }
        return content;
    }

    @Override
    public void initData() {
        setReplayData();
    }


    /**
     * Requests go by commentId, unlike the reply calls below, which pass the item id.
     */
    private void setReplayData() {
        if (typeContent == CommentActivity.ASTER_TYPE) {
            mPresenter.asterCommentDetail(userEntity.id, commentId);
        } else if (typeContent == CommentActivity.INFORMATION_TYPE) {
            mPresenter.informationCommentDetail(userEntity.id, commentId);
        } else if (typeContent == CommentActivity.OBSERVATORY_TYPE) {
            mPresenter.observatoryCommentDetail(userEntity.id, commentId);
        }
    }


    /**
     * The top list holds exactly one item, so the positions in the like callbacks always refer to
     * the comment itself.
     */
    private void setPublishData(CommentViewEntity commentViewEntity) {
        List<CommentViewEntity> data = new ArrayList<>();
        data.add(commentViewEntity);
        adapter.replaceAll(data);
    }

    @Override
    public void getReplayAsterSuccess(CommentDetailEntity entity) {
        // Copies the detail reply field by field into the list entity shape, so the adapter that
        // renders the list screen can render it too; the user's nickname goes into the name field.
        CommentViewEntity commentViewEntity = new CommentViewEntity();
        commentViewEntity.id = entity.id;
        commentViewEntity.time = entity.time;
        commentViewEntity.content = entity.content;
        commentViewEntity.liked = entity.liked;
        CommentViewEntity.LikeBean likeBean = new CommentViewEntity.LikeBean();
        likeBean.total = entity.like.total;
        commentViewEntity.like = likeBean;
        CommentViewEntity.SubCommentBean subCommentBean = new CommentViewEntity.SubCommentBean();
        subCommentBean.total = entity.comment.total;
        commentViewEntity.subComment = subCommentBean;
        CommentViewEntity.UserBean userBean = new CommentViewEntity.UserBean();
        userBean.id = entity.user.id;
        userBean.headimg = entity.user.headimg;
        userBean.name = entity.user.nickname;
        commentViewEntity.user = userBean;
        setPublishData(commentViewEntity);
        // The count label is capped: 150 shows "99+" and 42 shows "42".
        if (entity.comment.total > 99) {
            tvCommentTotal.setText(getString(R.string.discussion_count, "99+"));
        } else {
            tvCommentTotal.setText(getString(R.string.discussion_count, String.valueOf(entity.comment.total)));
        }
        // Reverses the reply list in place before showing it, so replies appear in the opposite
        // order to the one received.
        Collections.reverse(entity.comment.list);
        replayAdapter.replaceAll(entity.comment.list);
        recyclerViewReplay.loadSuccess();
    }

    @Override
    public void likeSuccess(int position, CommentLikeEntity entity) {
        // Like callbacks mirror CommentActivity: the server's state is stored and the count moved
        // by one, so 7 becomes 8 when liked and 6 when not.
        adapter.getItem(position).liked = entity.like;
        if (entity.like == 0) {
            adapter.getItem(position).like.total--;
        } else {
            adapter.getItem(position).like.total++;
        }
        adapter.notifyItemChanged(position);
    }

    @Override
    public void likeInformationSuccess(int position, CommentLikeEntity entity) {
        adapter.getItem(position).liked = entity.liked;
        if (entity.liked == 0) {
            adapter.getItem(position).like.total--;
        } else {
            adapter.getItem(position).like.total++;
        }
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
    }

    @Override
    public void likeAsterSuccess(int position, CommentLikeEntity entity) {
        adapter.getItem(position).liked = entity.liked;
        if (entity.liked == 0) {
            adapter.getItem(position).like.total--;
        } else {
            adapter.getItem(position).like.total++;
        }
        adapter.notifyItemChanged(position);
    }

    @Override
    public void replaySuccess() {
        // Reloads the whole detail so the new reply and the updated count appear.
        setReplayData();
    }

    @Override
    public void like(int position) {

        if (!isLogin()) {
            return;
        }

        // Each request goes by commentId rather than the item's id, since the one item shown is
        // that comment.
        if (typeContent == CommentActivity.ASTER_TYPE) {
            if (adapter.getItem(position).liked == 1) {
                mPresenter.unLikeAsterComment(userEntity.id, commentId, position);
            } else {
                mPresenter.likeAsterComment(userEntity.id, commentId, position);
            }
        } else if (typeContent == CommentActivity.INFORMATION_TYPE) {
            if (adapter.getItem(position).liked == 1) {
                mPresenter.unlikeInformationComment(userEntity.id, commentId, position);
            } else {
                mPresenter.likeInformationComment(userEntity.id, commentId, position);
            }
        } else if (typeContent == CommentActivity.OBSERVATORY_TYPE) {
            // Argument order differs from the other kinds: comment id first, then user id.
            mPresenter.like(commentId, userEntity.id, position);
        }
    }

    @Override
    public void replay(int position) {
        // Points the next sent reply at the tapped reply and opens the soft keyboard on the input
        // box.
        toUser_comment_id = replayAdapter.getItem(position).id;
        AppUtil.showInput(this, edComment);
    }

    @OnClick(R.id.btn_send)
    public void sendComment() {
        if (!isLogin()) {
            return;
        }

        // Blank input only shows a hint; otherwise the text is sent and the box cleared at once,
        // before the server answers.
        if (getEdContent() == null) {
            showToast(getString(R.string.input_comment_content));
            return;
        } else {
            replayPublish(getEdContent());
            edComment.setText("");
        }
    }


    private void replayPublish(String content) {
        if (typeContent == CommentActivity.ASTER_TYPE) {
            // Each kind sends the content id together with the reply target and the text.
            mPresenter.asterComment(userEntity.id, id, toUser_comment_id, content);
        } else if (typeContent == CommentActivity.INFORMATION_TYPE) {
            mPresenter.commentInformation(userEntity.id, id, toUser_comment_id, content);
        } else if (typeContent == CommentActivity.OBSERVATORY_TYPE) {
            mPresenter.observatoryComment(userEntity.id, id, toUser_comment_id, content);
        }
    }
}
