/*
 * Lists observatories for the user to pick one and hands the choice back to the caller. initViews
 * reads "type" (default 1) and "aster_id" (default -1) and sets up the adapter. initData shows
 * loading and calls setData(INIT), which picks an endpoint by typeSub and fills the adapter from
 * the response. Tapping an item finishes the activity with result code 102 and that item under
 * "target_name".
 */
package com.dratenia.android.ui.subscribe.view;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.ChooseObservatoryAdapter;
import com.dratenia.android.api.ComApi;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.listener.RefreshListener;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.ObservatoryListEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.utils.UserHelper;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class ChooseObservatoryActivity extends BaseActivity implements RefreshListener,OnItemClickListener {

    @BindView(R.id.recycle_choose)
    CommRecyclerView recyclerView;

    private ChooseObservatoryAdapter adapter;
    //当前偏移量
    private int offset = 0;

    private UserEntity userEntity;

    /**
     * 1 and 2 choose the endpoint. Any other value makes setData return without a request, after
     * initData has already called loadStart.
     */
    private int typeSub = 1;

    /**
     * -1 means no filter, and then celestial_body_id is left out of the request.
     */
    private int celestial_body_id = -1;
    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            typeSub = bundle.getInt("type",1);
            celestial_body_id = bundle.getInt("aster_id",-1);
        }
        userEntity = UserHelper.getUserInfo(this);
        adapter = new ChooseObservatoryAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);
        recyclerView.setRefreshListener(this);
    }

    @Override
    public void initData() {
        recyclerView.loadStart();
        setData(INIT);
    }

    /**
     * type is one of the INIT, REFRESH or LOAD_MORE values and decides how results merge into the
     * adapter.
     */
    private void setData( final int type){
        Flowable<HttpResult<ObservatoryListEntity>> observable = null;
        if(typeSub == 1){
            Map<String, Object> params = new HashMap<>();
            if(celestial_body_id != -1){
                params.put("celestial_body_id",celestial_body_id);
            }
            observable = RetrofitHelper.createApi(ComApi.class)
                    .getAllObservatory1(createAesBody(params));
        }else if(typeSub == 2){
            Map<String, Object> params = new HashMap<>();
            observable = RetrofitHelper.createApi(ComApi.class)
                    .getAllObservatory2(createAesBody(params));
        }

        if(observable == null){
            return;
        }
        addSubscriber(observable, new BaseSubscriber<HttpResult<ObservatoryListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ObservatoryListEntity> result, int code) {
                // Reads result.data.list directly. For a non-empty list, offset grows by its size,
                // for example from 0 to 10 after ten items, and INIT or REFRESH replace the rows
                // while LOAD_MORE appends them.
                if(result.data.list != null && result.data.list.size() >0){
                    offset += result.data.list.size();
                    if(type == REFRESH){
                        adapter.replaceAll(result.data.list);
                    }else if(type == INIT){
                        adapter.replaceAll(result.data.list);
                    }else if(type == LOAD_MORE){
                        adapter.addAll(result.data.list);
                    }
                    recyclerView.loadSuccess(result.data.list,type);
                }else {
                    // For an empty or null list, a load-more only ends its loading state. Other
                    // load types pass the list, possibly null, to loadSuccess.
                    if(type == LOAD_MORE) {
                        recyclerView.loadMoreComplete();
                    } else {
                        recyclerView.loadSuccess(result.data.list,type);
                    }
                }

            }

            @Override
            protected void onFail(String message, int code, Object data) {
                // Failure only shows the message. The list's loading state is not changed here.
                showToast(message);
            }
        });
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        intent.putExtra("target_name",adapter.getItem(position));
        setResult(102,intent);
        finish();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_choose_observatory;
    }
}
