/*
 * Hosts the order screens as seven tabs in a ViewPager under a scrollable XTabLayout. initViews
 * builds the title list and the fragment list in matching order, because MyPagerAdapter pairs them
 * by index. It then attaches the adapter and tabs and selects the tab given by the "position"
 * extra. The adapter reads both lists on every call, so they are shared state that must be filled
 * before it is attached.
 */
package com.dratenia.android.ui.order.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity {


    @BindView(R.id.indicator_order)
    XTabLayout indicator;
    @BindView(R.id.pager_order)
    ViewPager pager;

    private List<Fragment> fragments;
    private List<String> titles;

    /**
     * Index of the tab to open. It stays 0, the all-orders tab, when there are no extras, and
     * Bundle.getInt also returns 0 when the key is missing.
     */
    private int position = 0;

    private OrderAllFragment orderAllFragment;

    private OrderPaidFragment orderPaidFragment;

    private OrderSubFragment orderSubFragment;

    private OrdeLookFragment ordeLookFragment;

    private OrderCompleteFragment orderCompleteFragment;

    private OrderCloseFragment orderCloseFragment;

    /**
     * Seventh and last tab, paired with the after_order title.
     */
    private OrderFailFragment orderAfterFragment;


    @Override
    protected int createLayout() {
        return R.layout.activity_order;
    }

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            position = bundle.getInt("position");
        }

        initTitle();
        initFragment();
        // Both lists must already be filled here, since the pager and tabs ask the adapter for the
        // count, pages and titles.
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // A limit of 6 keeps every other page alive next to the current one, so all seven
        // fragments stay created while the user switches tabs.
        pager.setOffscreenPageLimit(6);
        // The tab labels come from getPageTitle, so titles decides the text of each tab.
        indicator.setupWithViewPager(pager);
        indicator.setTabMode(XTabLayout.MODE_SCROLLABLE);
        // Runs after the tabs are attached, so the indicator follows the chosen page.
        pager.setCurrentItem(position);

    }


    private void initFragment() {
        fragments = new ArrayList<>();
        orderAllFragment = new OrderAllFragment();
        orderPaidFragment = new OrderPaidFragment();
        orderSubFragment = new OrderSubFragment();
        ordeLookFragment = new OrdeLookFragment();
        orderCompleteFragment = new OrderCompleteFragment();
        orderCloseFragment = new OrderCloseFragment();
        orderAfterFragment = new OrderFailFragment();
        fragments.add(orderAllFragment);
        fragments.add(orderPaidFragment);
        fragments.add(orderSubFragment);
        fragments.add(ordeLookFragment);
        fragments.add(orderCompleteFragment);
        fragments.add(orderCloseFragment);
        // The add order fixes the tab order and must match initTitle; for example, index 3 is
        // OrdeLookFragment with the order_looking title.
        fragments.add(orderAfterFragment);
    }

    private void initTitle() {
        titles = new ArrayList<>();
        titles.add(getString(R.string.all_order));
        titles.add(getString(R.string.paid_order));
        titles.add(getString(R.string.sub_order));
        titles.add(getString(R.string.order_looking));
        titles.add(getString(R.string.complete_order));
        titles.add(getString(R.string.close_order));
        titles.add(getString(R.string.after_order));
    }


    private class MyPagerAdapter extends FragmentPagerAdapter {


        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }


}
