/*
 * Hosts the two tabs in one container and switches between them with a RadioGroup. initViews
 * registers the listener, builds both fragments once and shows the first one. Each later check
 * change maps the checked button to an index and calls showFragment. showFragment adds a fragment
 * the first time and only hides and shows it after that, so a tab's fragment and its loaded list
 * survive switching.
 */
package com.dratenia.android.ui.sc.view;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ScActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rg_sc)
    RadioGroup rg;

    /**
     * Index into list: 0 is the celestial-body tab and 1 the observatory tab. An unknown button id
     * leaves it unchanged, so the current tab is shown again.
     */
    private int position = 0;
    private Fragment currentFragment;
    private List<Fragment> list;

    private ScAsterFragment scAsterFragment;
    private ScObservatoryFragment scObservatoryFragment;



    @Override
    protected int createLayout() {
        return R.layout.activity_sc;
    }

    @Override
    public void initViews() {
        rg.setOnCheckedChangeListener(this);
        initFragment();
        position=0;
        showFragment(position);
    }

    private void initFragment() {

        list = new ArrayList<>();
        // A placeholder that is never added, so the first showFragment call has a non-null
        // fragment to pass to hide.
        currentFragment = new Fragment();
        scAsterFragment = new ScAsterFragment();
        scObservatoryFragment = new ScObservatoryFragment();

        list.add(scAsterFragment);
        list.add(scObservatoryFragment);
    }

    //fragment展示
    private void showFragment(int position) {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (list.get(position).isAdded()) {
            ft.hide(currentFragment).show(list.get(position));
        } else {
            // The tag is the index as text, for example "1" for the observatory tab.
            ft.hide(currentFragment).add(R.id.fl_sc, list.get(position), "" + position);
        }
        currentFragment = list.get(position);
        ft.commit();

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (checkedId) {
            case R.id.rb1:
                position = 0;
                break;
            case R.id.rb2:
                position = 1;
                break;
            default:
                break;
        }
        showFragment(position);
    }
}
