/*
 * Loads an order's schedule page into the web view. The page address is built from the signed-in
 * user's id and the order_id in the host activity's intent extras. Nothing loads when either one
 * is missing.
 */
package com.dratenia.android.ui.orderdetail.view;

import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseFragment;
import com.dratenia.android.base.widget.web.ComWebView;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.utils.UserHelper;

/**
 * 排期
 */
public class ScheduleFragment extends BaseFragment {

    @BindView(R.id.web_com)
    ComWebView webView;
    private UserEntity userEntity;

    private int order_id = -1;

    @Override
    public void initViews() {

        Bundle extras = getActivity().getIntent().getExtras();
        if(extras!=null){
            order_id = extras.getInt("order_id",-1);
        }
        userEntity = UserHelper.getUserInfo(getContext());
        // Both checks run before the address is built, so no page is requested with a missing user
        // or the -1 default order id.
        if(userEntity ==null){
            return;
        }
        if(order_id == -1){
            return;
        }
        String url = "https://www.app-host.example//api/page?user_id="+userEntity.id+"&order_id="+order_id;
        webView.loadWeb(url);

    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_schedule;
    }
}
