/*
 * Shows a searchable, paged list of observatories and opens the detail screen for a tapped item.
 * Each load goes through setData to the presenter with the current offset, keyword and a load
 * type, and the presenter answers through getAllObservatorySuccess or showFails. The offset and
 * keyWords fields hold the paging state they share. Typing, pull-to-refresh and the first load
 * start again from zero, while load-more continues from the offset that the last non-empty page
 * left. setData reads userEntity, which initViews sets.
 */
package com.dratenia.android.ui.observatory.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.adapter.ObservatoryAdapter;
import com.dratenia.android.base.BaseMvpActivity;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.listener.RefreshListener;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.widget.ClearEditText;
import com.dratenia.android.entity.ObservatoryListEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.ui.observatory.ObservatoryContract;
import com.dratenia.android.ui.observatory.presenter.ObservatoryPresenter;
import com.dratenia.android.utils.UserHelper;

public class ObservatoryActivity extends BaseMvpActivity<ObservatoryPresenter> implements RefreshListener, ObservatoryContract.ObservatoryView, OnItemClickListener{
    /**
     * Cached user whose id is sent with every list request.
     */
    private UserEntity userEntity;
    @BindView(R.id.recycle_observatory)//观象台
    CommRecyclerView recyclerView;
    @BindView(R.id.ed_search)
    ClearEditText editText;
    /**
     * Number of items already shown, sent as the paging offset with each request; reset to 0
     * whenever the list is reloaded from the start.
     */
    private int offset =0;
    private ObservatoryAdapter adapter;
    /**
     * Last search text, kept so refresh and load-more query with the same filter the user typed.
     */
    private String keyWords = "";

    @Override
    protected ObservatoryPresenter createPresenter() {
        return new ObservatoryPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_observatory;
    }

    @Override
    public void initViews() {
        userEntity = UserHelper.getUserInfo(this);
        adapter = new ObservatoryAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);
        recyclerView.setRefreshListener(this);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit reloads from the first page, so offset is reset before the request,
                // and the text is stored for later refresh and load-more calls.
                offset = 0;
                keyWords = s.toString();
                setData(REFRESH,s.toString());
            }
        });
    }

    @Override
    public void onRefresh() {
        offset = 0;
        setData(REFRESH, keyWords);
    }

    @OnClick(R.id.top_bar)
    public void tolBar() {
        // Scrolls the list back to the first item only when isClickTwo() returns true.
        if (isClickTwo())
            recyclerView.getRecyclerView().scrollToPosition(0);
    }

    @Override
    public void initData() {
        // Shows the loading state, then requests the first page with no keyword as an INIT load.
        recyclerView.loadStart();
        keyWords = "";
        setData(INIT,keyWords);
    }

    /**
     * 调取接口
     */
    private void setData(int type,String keyword) {
        // The type is handed back in getAllObservatorySuccess, which uses it to choose between
        // replacing and appending.
        mPresenter.getAllObservatory(userEntity.id, offset,keyword,type);
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // The detail screen reads this id from its extras under the key "id".
        bundle.putInt("id", adapter.getItem(position).id);
        startActivity(ObservatoryDetailActivity.class, bundle);
    }

    @Override
    public void onLoadMore() {
        // Leaves offset alone, so the next page starts from the count that the last non-empty load
        // stored.
        setData(LOAD_MORE, keyWords);
    }

    /**
     * An empty or null page leaves offset unchanged; for load-more it only ends the loading state,
     * and otherwise the empty list is passed on so the view can show its empty state. A page that
     * replaces the list sets offset to its size; one that is appended adds to it.
     */
    @Override
    public void getAllObservatorySuccess(ObservatoryListEntity data, int type) {
        if (data.list != null && data.list.size() > 0) {
            // Example: with offset 20, a LOAD_MORE page of 10 gives 30, and a REFRESH page of 10
            // gives 10.
            offset = type == LOAD_MORE ? offset + data.list.size() : data.list.size();
            if (type == REFRESH || type == INIT) {
                adapter.replaceAll(data.list);
            } else if (type == LOAD_MORE) {
                adapter.addAll(data.list);
            }
            recyclerView.loadSuccess(data.list, type);
        } else {
            if (type == LOAD_MORE) {
                if (data.list == null || data.list.size() == 0) {
                    recyclerView.loadMoreComplete();
                }
            } else {
                adapter.replaceAll(data.list);
                recyclerView.loadSuccess(data.list);
            }
        }
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
    }
}
