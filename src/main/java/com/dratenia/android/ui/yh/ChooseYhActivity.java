/*
 * Lists Yh items handed over in the launching intent and lets the user pick one to return to the
 * caller. Tapping an item whose is_own is 0 sends a claim request with its id as coupon_id, and
 * marks the row owned on success. Tapping an owned item puts it in the result intent under
 * "entity", sets RESULT_OK and closes the screen. The list comes only from the intent and is never
 * fetched here.
 */
package com.dratenia.android.ui.yh;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.YhNewAdapter;
import com.dratenia.android.api.OrderApi;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.entity.YhEntity;
import com.dratenia.android.utils.UserHelper;

import java.util.HashMap;
import java.util.List;

public class ChooseYhActivity extends BaseActivity implements OnItemClickListener {
    @BindView(R.id.recycle_yh)
    CommRecyclerView recyclerView;
    YhNewAdapter adapter;

    @Override
    public void initViews() {
        // The 1 passed here differs from the 0 that YhActivity passes; its effect lives in
        // YhNewAdapter.
        adapter = new YhNewAdapter(this, 1);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);
    }

    @Override
    public void initData() {
        recyclerView.loadStart();
        setData();
    }

    private void setData() {

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // This is an unchecked cast, so the caller must put a serializable List of YhEntity.Yh
            // under "entity". A bundle without that key yields a null list.
            List<YhEntity.Yh> list = (List<YhEntity.Yh>) bundle.getSerializable("entity");
            adapter.replaceAll(list);
            recyclerView.loadSuccess(list);
        }else {
            recyclerView.loadSuccess(null);
        }

    }


    @Override
    protected int createLayout() {
        return R.layout.activity_yh;
    }

    @Override
    public void onItemClick(int position) {
        // A successful claim only updates the row, so returning a just-claimed item takes a second
        // tap.
        if (adapter.getItem((position)).is_own == 0) {
            //未领取
            getYh(adapter.getItem(position).id, position);
        }else {
            //已领取
            Intent intent = new Intent();
            intent.putExtra("entity",adapter.getItem(position));
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    /**
     * 领取优惠券
     */
    private void getYh(int id,final int position) {
        UserEntity userEntity = UserHelper.getUserInfo(this);

        HashMap<String, Object> map = new HashMap<>();

        // Integer.valueOf throws NumberFormatException if the stored user id string is not
        // numeric.
        map.put("user_id",Integer.valueOf(userEntity.id));
        map.put("coupon_id",id);

        showBaseLoading();
        addSubscriber(RetrofitHelper.createApi(OrderApi.class).getCoupon(createAesBody(map)), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult httpResult, int code) {
                hideBaseLoading();
                // Changes the adapter's item in place, so the next tap on this row returns it
                // instead of claiming it again.
                adapter.getItem(position).is_own = 1;
                adapter.notifyItemChanged(position);
            }

            @Override
            protected void onFail(String msg, int errorCode, Object data) {
                hideBaseLoading();
                showToast(msg);
            }
        });
    }
}
