/*
 * Shows one published post with its replies and a reply box, reusing the comment-detail layout.
 * initViews requires a foundId extra and closes the screen without it; initData loads the post
 * through the presenter, and getReplaySuccess turns the answer into one FoundEntity for
 * FoundAdapter and fills the reply list. live_comment_id picks what a new reply answers: -1 for
 * the post, or a tapped reply's id, and it returns to -1 after each successful reply, when the
 * detail is reloaded. A like updates the item in place and posts UpDataFoundEvent on the default
 * EventBus.
 */
package com.dratenia.android.ui.comment.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.adapter.FoundAdapter;
import com.dratenia.android.adapter.ReplayAdapter;
import com.dratenia.android.base.BaseMvpActivity;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.utils.AppUtil;
import com.dratenia.android.base.utils.SoftHideKeyBoardUtil;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.FoundEntity;
import com.dratenia.android.entity.PublishDetailEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.event.UpDataFoundEvent;
import com.dratenia.android.ui.comment.CommentContract;
import com.dratenia.android.ui.comment.presenter.PublishDetailPresenter;
import com.dratenia.android.utils.UserHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PublishDetailActivity extends BaseMvpActivity<PublishDetailPresenter> implements FoundAdapter.PublishLikeListener, ReplayAdapter.ReplayListener, CommentContract.PublishDetailView {

    private FoundAdapter adapter;
    private ReplayAdapter replayAdapter;
    private UserEntity userEntity;
    private int foundId = -1;
    /**
     * -1 means a reply answers the post itself; replay sets it and replaySuccess resets it.
     */
    public int live_comment_id = -1;

    @BindView(R.id.recycle_comment_detail)
    CommRecyclerView recyclerView;
    @BindView(R.id.recycle_replay)
    CommRecyclerView recyclerViewReplay;
    @BindView(R.id.tv_comment_total)
    TextView tvCommentTotal;
    @BindView(R.id.ed_comment)
    EditText edComment;
    @BindView(R.id.image_zd)
    ImageView imageZd;

    @Override
    protected int createLayout() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected PublishDetailPresenter createPresenter() {
        return new PublishDetailPresenter();
    }

    @Override
    public void initViews() {
        SoftHideKeyBoardUtil.assistActivity(this);
        userEntity = UserHelper.getUserInfo(this);
        recyclerView.getRecyclerView().setNestedScrollingEnabled(false);


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            foundId = bundle.getInt("foundId", -1);
        }

        // Returning skips adapter setup, leaving adapter and replayAdapter null on this path.
        if (foundId == -1) {
            finish();
            return;
        }

        adapter = new FoundAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setPublishLikeListener(this);
        replayAdapter = new ReplayAdapter(this);
        recyclerViewReplay.setAdapter(replayAdapter);
        replayAdapter.setReplayListener(this);
        // Starts with the icon for the expanded state, matching the visible post list.
        imageZd.setImageResource(R.drawable.ic_sl);
    }

    @OnClick(R.id.image_zd)
    public void zd() {
        // Each tap flips the post list between visible and gone and swaps the icon to match: ic_sl
        // while shown, ic_xl while hidden.
        if (recyclerView.getVisibility() == View.VISIBLE) {
            imageZd.setImageResource(R.drawable.ic_xl);
            recyclerView.setVisibility(View.GONE);
        } else {
            imageZd.setImageResource(R.drawable.ic_sl);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Returns the trimmed input or null when it is blank; " ok " gives "ok".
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

    private void setReplayData() {
        // Guards the request against a missing id, the same -1 that makes initViews finish the
        // screen.
        if (foundId == -1) {
            return;
        }
        mPresenter.getPublishDetail(userEntity.id, foundId);
    }


    private void replayPublish(String content, int liveCommentId) {
        mPresenter.replayPublish(userEntity.id, foundId, content, liveCommentId);
    }


    /**
     * Wraps the post in a one-item list so FoundAdapter shows only it.
     */
    private void setPublishData(FoundEntity foundEntity) {
        List<FoundEntity> data = new ArrayList<>();
        data.add(foundEntity);
        adapter.replaceAll(data);
    }

    @Override
    public void getReplaySuccess(PublishDetailEntity entity) {
        // Copies the detail field by field into the shape FoundAdapter renders.
        FoundEntity foundEntity = new FoundEntity();
        foundEntity.id = entity.id;
        foundEntity.headimg = entity.headimg;
        foundEntity.nickname = entity.nickname;
        foundEntity.time = entity.time;
        foundEntity.content = entity.content;
        foundEntity.liked = entity.liked;
        foundEntity.comment_total = entity.comment_total;
        foundEntity.like_total = entity.like_total;
        foundEntity.image = entity.image;
        foundEntity.video = entity.video;
        setPublishData(foundEntity);
        // Same cap as the comment screen: 120 shows "99+", 8 shows "8".
        if (entity.comment_total > 99) {
            tvCommentTotal.setText(getString(R.string.discussion_count, "99+"));
        } else {
            tvCommentTotal.setText(getString(R.string.discussion_count, String.valueOf(entity.comment_total)));
        }
        // Reverses comment_list in place, so replies show in the opposite order to the one
        // received.
        Collections.reverse(entity.comment_list);
        replayAdapter.replaceAll(entity.comment_list);
        recyclerViewReplay.loadSuccess();
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
    }

    @Override
    public void replaySuccess() {
        // Resetting before the reload means a later send without tapping a reply answers the post
        // again.
        live_comment_id = -1;
        setReplayData();
    }

    @Override
    public void likeSuccess(CommentLikeEntity entity, int position) {
        // A liked value of 1 adds one to like_total and any other value removes one, so 3 becomes
        // 4 or 2; EventBus subscribers of UpDataFoundEvent are then notified.
        adapter.getItem(position).liked = entity.liked;
        if (entity.liked == 1) {
            adapter.getItem(position).like_total++;
        } else {
            adapter.getItem(position).like_total--;
        }
        adapter.notifyItemChanged(position);
        EventBus.getDefault().post(new UpDataFoundEvent());
    }

    @Override
    public void replay(int position) {
        live_comment_id = replayAdapter.getItem(position).id;
        AppUtil.showInput(this, edComment);
    }

    @OnClick(R.id.btn_send)
    public void sendComment() {

        if (!isLogin()) {
            return;
        }

        if (getEdContent() == null) {
            showToast(getString(R.string.input_comment_content));
            return;
        } else {
            // The current target goes with the text, and the box is cleared before the server
            // answers.
            replayPublish(getEdContent(), live_comment_id);
            edComment.setText("");
        }
    }


    @Override
    public void like(int position) {

        if (!isLogin()) {
            return;
        }

        // Picks unlike or like from the item's liked flag, where 1 means liked.
        if (adapter.getItem(position).liked == 1) {
            mPresenter.unLikePublish(userEntity.id, adapter.getItem(position).id, position);
        } else {
            mPresenter.likePublish(userEntity.id, adapter.getItem(position).id, position);
        }
    }

}
