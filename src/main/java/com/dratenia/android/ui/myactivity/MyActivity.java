/*
 * Shows the signed-in user's activities in a list and opens a detail screen when one is tapped.
 * The overrides supply the layout and MyPresenter, wire the adapter into the bound
 * CommRecyclerView, and start the load. The request goes through MyPresenter, which answers with
 * getSuccess or showFails. The adapter's items then back the click handler.
 */
package com.dratenia.android.ui.myactivity;

import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.MyActivityAdapter;
import com.dratenia.android.base.BaseMvpActivity;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.entity.MyActivityEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.ui.subject.view.ActivityDetailActivity;
import com.dratenia.android.utils.UserHelper;

public class MyActivity extends BaseMvpActivity<MyPresenter> implements MyContract.View, OnItemClickListener {

    @BindView(R.id.recycle_activity)
    CommRecyclerView recyclerView;

    private MyActivityAdapter activityAdapter;

    @Override
    protected int createLayout() {
        return R.layout.activity_my;
    }

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter();
    }

    @Override
    public void initViews() {
        // getSuccess and onItemClick both use this adapter, so it has to exist before any result
        // arrives.
        activityAdapter = new MyActivityAdapter(this);
        activityAdapter.setItemClickListener(this);
        recyclerView.setAdapter(activityAdapter);
    }

    @Override
    public void initData() {
        // Puts the list into its loading state before the request; loadSuccess in getSuccess ends
        // it with the fetched list.
        recyclerView.loadStart();
        setData();
    }

    private void setData() {
        // Reads the stored user and sends its id as the request's user_id.
        UserEntity userEntity = UserHelper.getUserInfo(this);
        mPresenter.myActivity(userEntity.id);
    }

    @Override
    public void getSuccess(MyActivityEntity entity) {
        // Items are replaced, not appended, so a reload shows only the latest list; the same list
        // is also passed to loadSuccess.
        activityAdapter.replaceAll(entity.list);
        recyclerView.loadSuccess(entity.list);
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // position indexes the adapter's current items, so the id comes from the list last set by
        // getSuccess and travels to ActivityDetailActivity as "activity_id".
        bundle.putInt("activity_id", activityAdapter.getItem(position).id);
        startActivity(ActivityDetailActivity.class, bundle);
    }
}
