/*
 * Loads the current user's Yh list through YhPresenter and shows it in a recycler view with share
 * and use actions on each row. initData starts the loading state and asks the presenter for the
 * list. The presenter calls back getSuccess or showFails, and each of these ends the loading
 * state. onShare builds a link from the item id and opens a share panel, and onUse opens
 * ChooseIdentityActivity with the item's id and name.
 */
package com.dratenia.android.ui.yh;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.YhNewAdapter;
import com.dratenia.android.base.BaseMvpActivity;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.entity.YhEntity;
import com.dratenia.android.listener.YhListener;
import com.dratenia.android.ui.account.view.ChooseIdentityActivity;
import com.dratenia.android.utils.CustomShareListener;
import com.dratenia.android.utils.Helper;
import com.dratenia.android.utils.ShareCallback;
import com.dratenia.android.utils.UserHelper;

public class YhActivity extends BaseMvpActivity<YhPresenter> implements YhContract.View , YhListener {
    @BindView(R.id.recycle_yh)
    CommRecyclerView recyclerView;
    YhNewAdapter adapter;
    private int page = 0;

    CustomShareListener customShareListener;

    @Override
    protected YhPresenter createPresenter() {
        return new YhPresenter();
    }

    @Override
    public void initViews() {
        // Registers this activity as the YhListener, so row actions arrive in onShare and onUse
        // below.
        adapter = new YhNewAdapter(this , 0);
        adapter.setYhListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        recyclerView.loadStart();
        setData();
    }

    private void setData(){
        // The user's string id goes unchanged to the presenter, which sends it as user_id.
        UserEntity userEntity = UserHelper.getUserInfo(this);
        mPresenter.yh(userEntity.id);
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_yh;
    }

    @Override
    public void getSuccess(YhEntity yhEntity) {
        adapter.replaceAll(yhEntity.list);
        recyclerView.loadSuccess(yhEntity.list);
    }

    @Override
    public void showFails(String message) {
        showToast(message);
        // Ends the loading state after a failed request.
        recyclerView.loadSuccess(null);
    }

    @Override
    public void onShare(int position) {

        // The item id is appended to the share link as the coupon_id query parameter.
        String shareUrl = "http://www.coupon-share.example/index/share/index.html?coupon_id="+adapter.mData.get(position).id;

        customShareListener = Helper.getHelp().shareOpen(this, shareUrl, "趣拍星送你“星空券”", "和我一起探索宇宙吧~", null, R.mipmap.ic_launcher, new ShareCallback() {
            @Override
            public void onShareResult(String type, int code) {

            }

            @Override
            public void onShareType(String type) {

            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onUse(int position) {
        Bundle bundle = new Bundle();
        // Both values are sent as strings under "id" and "name", so the receiving screen must read
        // them with getString.
        bundle.putString("id" , ""+adapter.mData.get(position).id);
        bundle.putString("name" , adapter.mData.get(position).name);
        startActivity(ChooseIdentityActivity.class , bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
