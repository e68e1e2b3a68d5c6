/*
 * Shows the activity list in a refreshable recycler view and opens an activity's detail screen on
 * tap. initViews reads the stored user and wires the adapter and listeners, initData starts the
 * loading state and requests the list, and the presenter answers through getAllSuccess or
 * showFails. Pull-to-refresh repeats the same full request.
 */
package com.dratenia.android.ui.home.view;

import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.ActivityAdapter;
import com.dratenia.android.base.BaseMvpFragment;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.listener.RefreshListener;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.entity.ActivityListEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.ui.home.HomeContract;
import com.dratenia.android.ui.home.presenter.ActivityPresenter;
import com.dratenia.android.ui.subject.view.ActivityDetailActivity;
import com.dratenia.android.utils.UserHelper;

public class ActivityFragment extends BaseMvpFragment<ActivityPresenter> implements
        RefreshListener,
        HomeContract.ActivityView,
        OnItemClickListener {

    @BindView(R.id.recycle_activity)
    CommRecyclerView recyclerView;

    private UserEntity userEntity;
    private ActivityAdapter activityAdapter;

    @Override
    protected ActivityPresenter createPresenter() {
        return new ActivityPresenter();
    }

    @Override
    public void initViews() {
        // setData dereferences userEntity.id, so this assignment has to happen before initData or
        // onRefresh runs.
        userEntity = UserHelper.getUserInfo(getContext());
        activityAdapter = new ActivityAdapter(getContext());
        recyclerView.setAdapter(activityAdapter);
        recyclerView.setRefreshListener(this);


        activityAdapter.setItemClickListener(this);
    }

    @Override
    public void initData() {
        recyclerView.loadStart();
        setData();
    }

    private void setData() {
        // The whole list is requested each time with no offset, so a refresh replaces the adapter
        // contents rather than extending them.
        mPresenter.getAllActivity(userEntity.id);
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_activity;
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // The detail screen receives the item id under the key activity_id and must read that same
        // key.
        bundle.putInt("activity_id", activityAdapter.getItem(position).id);
        startActivity(ActivityDetailActivity.class, bundle);
    }

    public void GoTop() {
        // The null check makes GoTop do nothing when the bound view is not present.
        if (recyclerView != null) {
            recyclerView.getRecyclerView().scrollToPosition(0);
        }
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
    }

    @Override
    public void getAllSuccess(ActivityListEntity activityListEntity) {
        // The adapter contents are replaced first, then the recycler view is told that the load
        // finished, using the same list.
        activityAdapter.replaceAll(activityListEntity.list);
        recyclerView.loadSuccess(activityListEntity.list);
    }

    @Override
    public void onRefresh() {
        setData();
    }

    @Override
    public void onLoadMore() {

    }
}
