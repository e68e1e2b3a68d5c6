/*
 * Shows the paged found feed with pull-to-refresh, load-more, likes and a button to publish a new
 * post. setData keeps the paging offset and asks FoundPresenter for a page tagged with a load
 * type. getFoundSuccess then replaces or appends the adapter contents according to that type and
 * advances the offset. Likes come back to likeSuccess, which patches the row in place, and
 * EventBus events about changed posts or user data trigger a refresh.
 */
package com.dratenia.android.ui.home.view;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.adapter.FoundAdapter;
import com.dratenia.android.base.BaseMvpFragment;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.listener.RefreshListener;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.FoundEntity;
import com.dratenia.android.entity.FoundListEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.event.UpDataFoundEvent;
import com.dratenia.android.event.UpDataUserEvent;
import com.dratenia.android.ui.comment.view.PublishDetailActivity;
import com.dratenia.android.ui.home.HomeContract;
import com.dratenia.android.ui.home.presenter.FoundPresenter;
import com.dratenia.android.ui.issue.IssueActivity;
import com.dratenia.android.utils.UserHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FoundFragment extends BaseMvpFragment<FoundPresenter> implements
        HomeContract.FoundView,
        FoundAdapter.PublishLikeListener,
        RefreshListener,
        OnItemClickListener {

    @BindView(R.id.recycle_found)
    CommRecyclerView recyclerView;

    private UserEntity userEntity;
    private FoundAdapter adapter;
    /**
     * Count of items loaded so far. It is the offset sent with the next load-more, and it is reset
     * to 0 on a refresh or first load.
     */
    private int offset = 0;

    @Override
    protected FoundPresenter createPresenter() {
        return new FoundPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_found;
    }

    @OnClick(R.id.top_bar)
    public void tolBar() {
        // The list scrolls to the top only when isClickTwo() returns true; otherwise a tap on the
        // top bar does nothing.
        if (isClickTwo()) {
            recyclerView.getRecyclerView().scrollToPosition(0);
        }
    }

    @Override
    public void initViews() {
        // This registration is balanced by unregister in onDestroy; without that, the fragment
        // would stay subscribed after it is destroyed.
        EventBus.getDefault().register(this);

        userEntity = UserHelper.getUserInfo(getContext());
        adapter = new FoundAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshListener(this);

        adapter.setItemClickListener(this);
        adapter.setPublishLikeListener(this);
        recyclerView.loadStart();
        setData(INIT);
    }

    // type: 1 = refresh, 2 = first load, 3 = load more
    private void setData(int type) {
        // Refresh and first load start again from the first item, while load-more keeps the
        // current offset.
        if (type == INIT || type == REFRESH) {
            offset = 0;
        }
        mPresenter.getFound(userEntity.id, offset, type);
    }

    @OnClick(R.id.float_btn)
    public void sendFound() {
        // When isLogin() is false, the publish screen is not opened.
        if (!isLogin()) return;
        startActivity(IssueActivity.class);
    }

    @Override
    public void getFoundSuccess(FoundListEntity foundListEntity, int type) {
        // Example: a first load returns 10 items, so offset becomes 10 and the adapter is
        // replaced. A load-more then sends offset 10 and appends 10 more, making offset 20. A
        // refresh resets it to 0 before its request.
        if (foundListEntity.list != null && foundListEntity.list.size() > 0) {
            offset += foundListEntity.list.size();
            switch (type) {
                case REFRESH:
                case INIT:
                    adapter.replaceAll(foundListEntity.list);
                    break;
                case LOAD_MORE:
                    adapter.addAll(foundListEntity.list);
                    break;
            }
            recyclerView.loadSuccess(foundListEntity.list, type);
        } else {
            if (type == LOAD_MORE) {
                recyclerView.loadMoreComplete();
            } else {
                recyclerView.loadSuccess(foundListEntity.list, type);
            }
        }
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
    }

    @Override
    public void likeSuccess(CommentLikeEntity commentLikeEntity, int position) {
        // The new liked state comes from the response and the count is adjusted locally. For
        // example, liked 0 with 5 likes becomes liked 1 with 6 after a successful like.
        adapter.getItem(position).liked = commentLikeEntity.liked;
        if (commentLikeEntity.liked == 1) {
            adapter.getItem(position).like_total++;
        } else {
            adapter.getItem(position).like_total--;
        }
        adapter.notifyItemChanged(position);
    }

    @Override
    public void like(int position) {
        if (!isLogin()) return;
        // The current liked flag picks the call: 1 sends an unlike, and any other value sends a
        // like.
        if (adapter.getItem(position).liked == 1) {
            mPresenter.unLikePublish(userEntity.id, adapter.getItem(position).id, position);
        } else {
            mPresenter.likePublish(userEntity.id, adapter.getItem(position).id, position);
        }
    }

    @Override
    public void onItemClick(int position) {
        FoundEntity foundEntity = adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("foundId", foundEntity.id);
        startActivity(PublishDetailActivity.class, bundle);
    }

    @Override
    public void onRefresh() {
        setData(REFRESH);
    }

    @Override
    public void onLoadMore() {
        setData(LOAD_MORE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataFound(UpDataFoundEvent upDataFoundEvent) {
        if (upDataFoundEvent != null) {
            setData(REFRESH);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataUser(UpDataUserEvent upDataUserEvent) {
        if (upDataUserEvent != null) {
            userEntity = UserHelper.getUserInfo(getContext());
            setData(REFRESH);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
