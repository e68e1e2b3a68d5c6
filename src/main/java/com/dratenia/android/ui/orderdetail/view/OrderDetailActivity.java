/*
 * Hosts the order-detail screen by swapping fragments in the R.id.fl_order container. initViews
 * must run initFragment before showFragment, because showFragment reads both list and
 * currentFragment. Each switch hides the previous fragment and then shows or adds the chosen one.
 * It then records the chosen one as currentFragment for the next switch. setReason lets a hosted
 * fragment write text into the reason row.
 */
package com.dratenia.android.ui.orderdetail.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情 完结订单详情 统一展示
 */

public class OrderDetailActivity  extends BaseActivity {

    private OrderDetailFragment professionalFragment;
    private ScheduleFragment scheduleFragment;

    /**
     * Index into list, which initFragment fills with one entry, so 0 is the only valid value.
     */
    private int position = 0; //当前位置
    private List<Fragment> list; //fragment数组
    private Fragment currentFragment; //当前需要隐藏的fragment

    @BindView(R.id.ll_reason)
    LinearLayout llReason;
    @BindView(R.id.tv_reason)
    TextView tvReason;


    @Override
    public void initViews() {
        initFragment();
        position =0;
        showFragment(position);
    }

    /**
     * 显示Fragment
     *
     * @param position
     */
    private void showFragment(int position) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // An already added fragment is only shown again, because adding it a second time makes the
        // fragment manager throw.
        if (list.get(position).isAdded()) {
            //这里必须先隐藏 currentFragment（当前fragment）
            fragmentTransaction.hide(currentFragment).show(list.get(position));
        } else {
            //如果没被添加 先隐藏currentFragment
            //同时将要显示的fragment加载到界面上
            fragmentTransaction.hide(currentFragment)
                    .add(R.id.fl_order, list.get(position), position + "");
        }
        //最后fragment赋值，提供给下次使用
        currentFragment = list.get(position);
        //一定别忘了commit
        fragmentTransaction.commit();
    }

    /**
     * 初始化 fragment
     */
    private void initFragment() {
        list = new ArrayList<>();

        // A blank fragment, so the first showFragment call has something to pass to hide.
        currentFragment = new Fragment();

        professionalFragment = new OrderDetailFragment();
        scheduleFragment = new ScheduleFragment();
        list.add(professionalFragment);
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_order_detail;
    }

    public void setReason(String reason){
        tvReason.setText(reason);
    }
}
