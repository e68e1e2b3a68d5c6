/*
 * Lists the telescopes of one observatory for the user to pick and returns the choice to the
 * caller. initViews reads observatory_id and typeSub, configures the adapter with typeSub, and
 * loads at once through getData. typeSub 1 or 2 selects getTelescope1 or getTelescope2, and any
 * other value returns without a request. Tapping an item finishes the activity with result code
 * 103 and the item under "telescope".
 */
package com.dratenia.android.ui.subscribe.view;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.TelescopeAdapter;
import com.dratenia.android.api.SubApi;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.TelescopeEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.utils.UserHelper;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class ChooseTelescopeActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.recycle_telescope)
    CommRecyclerView recyclerView;

    private TelescopeAdapter adapter;

    private UserEntity userEntity;

    /**
     * Starts at 0, and getInt without a default also yields 0 for a missing key. The -1 check in
     * getData therefore drops the parameter only when a caller passes -1 explicitly.
     */
    private int observatory_id = 0;

    private int typeSub = 1;

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            observatory_id = bundle.getInt("observatory_id");
            // A missing "typeSub" gives 0, not the field's initial 1, so getData returns without a
            // request. The initial 1 applies only when there are no extras at all.
            typeSub = bundle.getInt("typeSub");
        }
        userEntity = UserHelper.getUserInfo(this);
        adapter = new TelescopeAdapter(this);
        recyclerView.setAdapter(adapter);
        // The adapter receives typeSub before any data arrives.
        adapter.setType(typeSub);
        adapter.setItemClickListener(this);
        getData();
    }

    private void getData(){
        Flowable<HttpResult<TelescopeEntity>> observable = null;
        if(typeSub == 1){
            Map<String, Object> params = new HashMap<>();
            if(observatory_id != -1){
                params.put("observatory_id",observatory_id);
            }
            observable = RetrofitHelper.createApi(SubApi.class).getTelescope1(createAesBody(params));
        }else if(typeSub == 2){
            Map<String, Object> params = new HashMap<>();
            if(observatory_id != -1){
                params.put("observatory_id",observatory_id);
            }
            observable = RetrofitHelper.createApi(SubApi.class).getTelescope2(createAesBody(params));
        }else {
            return;
        }

        addSubscriber(observable, new BaseSubscriber<HttpResult<TelescopeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<TelescopeEntity> result, int code) {
                // The whole list is replaced on each load, since this screen has no paging or
                // refresh.
                adapter.replaceAll(result.data.list);
                recyclerView.loadSuccess(result.data.list);
            }

            @Override
            protected void onFail(String message, int code, Object data) {
                showToast(message);
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        intent.putExtra("telescope",adapter.getItem(position));
        // Result code 103 with the clicked item under "telescope" is what the caller reads.
        setResult(103,intent);
        finish();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_choose_telescope;
    }
}
