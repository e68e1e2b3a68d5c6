/*
 * Shows the paged comment list for one content item of one of three kinds, chosen by the "type"
 * extra, and lets the user like a comment or open it in CommentDetailActivity. initViews reads the
 * item id and kind and wires the adapter and list listeners. Each resume, refresh or scroll to the
 * end goes through loadData, which resets or keeps the offset and calls the presenter method for
 * that kind. The presenter answers through getCommentSuccess and the like callbacks, which update
 * the adapter; offset is the shared state that makes each page follow the last.
 */
package com.dratenia.android.ui.comment.view;

import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.CommentViewAdapter;
import com.dratenia.android.base.BaseMvpActivity;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.listener.RefreshListener;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.entity.ComCommentEntity;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.CommentViewEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.ui.comment.CommentContract;
import com.dratenia.android.ui.comment.presenter.CommentPresenter;
import com.dratenia.android.utils.UserHelper;

public class CommentActivity extends BaseMvpActivity<CommentPresenter> implements CommentContract.CommentView, RefreshListener, OnItemClickListener, CommentViewAdapter.LikeListener {

    /**
     * Values of the "type" extra; CommentDetailActivity compares against these same constants, so
     * both screens must agree on them.
     */
    public static final int OBSERVATORY_TYPE = 1;
    public static final int INFORMATION_TYPE = 2;
    public static final int ASTER_TYPE = 3;

    /**
     * Stays 0 when the extras lack "type", which matches no kind constant, so loadData and like
     * then send no request.
     */
    private int typeContent;
    private int id = 0;
    /**
     * Number of comments received since the last reset, passed as the paging start; pages of 10
     * and then 5 leave it at 15.
     */
    private int offset = 0;
    private UserEntity userEntity;
    private CommentViewAdapter adapter;

    @BindView(R.id.recycle_all_comment)
    CommRecyclerView recyclerView;

    @Override
    protected int createLayout() {
        return R.layout.activity_observatory_comment;
    }

    @Override
    protected CommentPresenter createPresenter() {
        return new CommentPresenter();
    }

    @Override
    public void initViews() {
        userEntity = UserHelper.getUserInfo(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getInt("id");
            typeContent = bundle.getInt("type");
        }
        adapter = new CommentViewAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshListener(this);
        adapter.setItemClickListener(this);
        adapter.setLikeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading from offset 0 on every resume means the list picks up changes made in the
        // detail screen when the user comes back.
        recyclerView.loadStart();
        loadData(INIT);
    }


    // loadType: 1 = pull to refresh, 2 = initial load, 3 = load more
    private void loadData(int loadType) {
        // A first load and a refresh both restart from the top, while load more keeps the offset
        // built up by earlier pages.
        if (loadType == INIT || loadType == REFRESH) {
            offset = 0;
        }

        if (typeContent == OBSERVATORY_TYPE) {
            mPresenter.getObservatoryComment(userEntity.id, id, offset, loadType);
        } else if (typeContent == INFORMATION_TYPE) {
            mPresenter.getInformationComment(userEntity.id, id, offset, loadType);
        } else if (typeContent == ASTER_TYPE) {
            mPresenter.getAsterComment(userEntity.id, id, offset, loadType);
        }

    }


    @Override
    public void getCommentSuccess(ComCommentEntity entity, int loadType) {
        // The offset only grows on a non-empty page, so an empty load-more leaves it unchanged for
        // the next try.
        if (entity.list != null && entity.list.size() > 0) {
            offset += entity.list.size();
            if (loadType == REFRESH || loadType == INIT) {
                adapter.replaceAll(entity.list);
            } else if (loadType == LOAD_MORE) {
                adapter.addAll(entity.list);
            }
            recyclerView.loadSuccess(entity.list, loadType);
        } else {
            // An empty page ends paging for load more, while an empty first load or refresh is
            // reported through the single-argument loadSuccess instead.
            if (loadType == LOAD_MORE) {
                if (entity.list == null || entity.list.size() == 0) {
                    recyclerView.loadMoreComplete();
                }
            } else {
                recyclerView.loadSuccess(entity.list);
            }
        }

    }

    @Override
    public void likeSuccess(int position, CommentLikeEntity entity) {
        // The server's like state is copied onto the item and the count is moved by one locally
        // instead of reloading; a total of 4 becomes 5 when the reply says liked and 3 when it
        // says 0. This callback reads the like field, the two below read liked.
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
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        // The detail screen needs the content id, the comment id and the kind, and closes itself
        // if any of them is missing.
        bundle.putInt("commentId", adapter.getItem(position).id);
        bundle.putInt("type", typeContent);
        startActivity(CommentDetailActivity.class, bundle);
    }

    @Override
    public void onRefresh() {
        offset = 0;
        loadData(REFRESH);
    }

    @Override
    public void onLoadMore() {
        loadData(LOAD_MORE);
    }

    @Override
    public void like(int position) {

        // When isLogin returns false the method stops before any request is sent.
        if (!isLogin()) {
            return;
        }

        // Observatory comments use one toggle call, while the other two kinds pick like or unlike
        // from the item's current liked flag, where 1 means liked.
        if (typeContent == OBSERVATORY_TYPE) {
            mPresenter.like(adapter.getItem(position).id, userEntity.id, position);
        } else if (typeContent == INFORMATION_TYPE) {
            if (adapter.getItem(position).liked == 1) {
                mPresenter.unlikeInformationComment(userEntity.id,
                        adapter.getItem(position).id, position);
            } else {
                mPresenter.likeInformationComment(userEntity.id,
                        adapter.getItem(position).id, position);
            }
        } else if (typeContent == ASTER_TYPE) {
            if (adapter.getItem(position).liked == 1) {
                mPresenter.unLikeAsterComment(userEntity.id, adapter.getItem(position).id, position);
            } else {
                mPresenter.likeAsterComment(userEntity.id, adapter.getItem(position).id, position);
            }
        }
    }
}
