/*
 * The news list of the Subject tab: pages of news by offset with pull-to-refresh and load-more, a
 * row opens InForDetailActivity with "inForId". The detail posts RefreshInformationEvent after each
 * load (view count, likes, comments), and the list then reloads from the start.
 */
package com.dratenia.android.ui.home.view;

import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.SjInformationAdapter;
import com.dratenia.android.base.BaseMvpFragment;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.listener.RefreshListener;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.entity.InformationListEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.event.RefreshInformationEvent;
import com.dratenia.android.ui.home.HomeContract;
import com.dratenia.android.ui.home.presenter.InformationPresenter;
import com.dratenia.android.ui.subject.view.InForDetailActivity;
import com.dratenia.android.utils.UserHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own refresh listener and item click listener. offset is the only paging
 * state. Every request passes its type back, so getAllSuccess knows whether to append or replace.
 */
public class InformationFragment extends BaseMvpFragment<InformationPresenter> implements
        HomeContract.InformationView,
        RefreshListener,
        OnItemClickListener {

    @BindView(R.id.recycle_information)
    CommRecyclerView recyclerView;

    private UserEntity userEntity;
    private SjInformationAdapter adapter;
    /**
     * Count of items loaded so far, sent as the offset of the next load-more; reset on refresh and
     * first load.
     */
    private int offset = 0;

    @Override
    protected InformationPresenter createPresenter() {
        return new InformationPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_information;
    }

    @Override
    public void initViews() {
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // The user is read once, so a later change of user is not picked up while this fragment
        // lives.
        userEntity = UserHelper.getUserInfo(getContext());
        adapter = new SjInformationAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshListener(this);
        adapter.setItemClickListener(this);
    }

    @Override
    public void initData() {
        recyclerView.loadStart();
        setData(INIT);
    }

    // type: 1 = refresh, 2 = first load, 3 = load more
    private void setData(int type) {
        // LOAD_MORE keeps offset, so the next page starts after the rows already shown.
        if (type == REFRESH || type == INIT) {
            offset = 0;
        }
        // Example: after a first page of 10 and a load-more of 10, offset is 20 and the next
        // load-more asks for 20; a refresh sends 0 again.
        mPresenter.getAllInformation(userEntity.id, offset, type);
    }

    public void GoTop() {
        if (recyclerView != null) {
            recyclerView.getRecyclerView().scrollToPosition(0);
        }
    }

    @Override
    public void getAllSuccess(InformationListEntity result, int type) {
        // offset grows only by the items actually received, so an empty page leaves it unchanged.
        if (result.list != null && result.list.size() > 0) {
            offset += result.list.size();
            if (type == LOAD_MORE) {
                adapter.addAll(result.list);
            } else {
                adapter.replaceAll(result.list);
            }
            recyclerView.loadSuccess(result.list, type);
        } else {
            // An empty load-more only ends loading. An empty refresh or first load still replaces
            // the list, so old rows disappear.
            if (type == LOAD_MORE) {
                recyclerView.loadMoreComplete();
            } else {
                adapter.replaceAll(result.list);
                recyclerView.loadSuccess(result.list, type);
            }
        }
    }

    @Override
    public void showFails(String msg) {
        // offset is not changed on failure, so a retried load-more asks for the same page.
        recyclerView.loadSuccess();
        showToast(msg);
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // position must refer to the rows as the adapter holds them now.
        bundle.putInt("inForId", adapter.getItem(position).id);
        startActivity(InForDetailActivity.class, bundle);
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
    public void refreshInformation(RefreshInformationEvent event) {
        // Reloads from offset 0 and replaces the list, so counts changed in the detail screen show
        // up here.
        setData(REFRESH);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
