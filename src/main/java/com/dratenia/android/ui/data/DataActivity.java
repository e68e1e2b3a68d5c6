/*
 * Shows personal data as two tabbed pages backed by a ViewPager. initViews fills the title list
 * and the fragment list, then attaches an adapter that serves those pre-built fragments and titles
 * by position. It also links the tab strip to the pager. Titles and fragments are matched by
 * index, so both lists must keep the same length and order.
 */
package com.dratenia.android.ui.data;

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

/**
 * 个人数据
 */
public class DataActivity extends BaseActivity {
    private List<Fragment> fragments;
    private List<String> titles;
    @BindView(R.id.indicator_order)
    XTabLayout indicator;
    @BindView(R.id.pager_order)
    ViewPager pager;
    private OrdinaryFragment ordinaryFragment;
    private MajorFragment majorFragment;
    @Override
    public void initViews() {
        initTitle();
        initFragment();
        // The adapter reads both lists, so initTitle and initFragment must run first.
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // With two pages and a limit of 2, both fragments stay alive when the user switches tabs.
        pager.setOffscreenPageLimit(2);
        // Linked after setAdapter, so the tabs are built from getPageTitle.
        indicator.setupWithViewPager(pager);
        pager.setCurrentItem(0);
    }

    private void initFragment(){
        fragments = new ArrayList<>();
        ordinaryFragment=new OrdinaryFragment();
        majorFragment=new MajorFragment();

        fragments.add(ordinaryFragment);
        fragments.add(majorFragment);
    }
    private void initTitle() {
        titles = new ArrayList<>();
        titles.add("普通");
        titles.add("专业");
    }
    @Override
    protected int createLayout() {
        return R.layout.activity_data;
    }

    @Override
    public void initData() {

    }

    /**
     * Returns the same fragment instances on every call instead of creating new ones.
     */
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
            // Position 0 pairs the first title with OrdinaryFragment, and position 1 pairs the
            // second with MajorFragment.
            return titles.get(position);
        }
    }
}
