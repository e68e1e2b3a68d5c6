/*
 * Hosts two child pages, an InformationFragment and an ActivityFragment, inside fl_sj and switches
 * between them with the rg_subject radio group. The position field records the visible page:
 * onCheckedChanged sets it, and showFragment hides the current child and shows or first adds the
 * chosen one. Children are tagged "0" or "1" so initFragment can find restored ones again. A top
 * bar click that passes isClickTwo() asks the page at position to scroll to its top.
 */
package com.dratenia.android.ui.home.view;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseMvpFragment;
import com.dratenia.android.ui.home.HomeContract;
import com.dratenia.android.ui.home.presenter.SubjectPresenter;

import java.util.ArrayList;
import java.util.List;

public class SubjectFragment extends BaseMvpFragment<SubjectPresenter> implements HomeContract.SubjectView, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rg_subject)
    RadioGroup rg;
    private List<Fragment> list;
    private Fragment currentFragment;
    private InformationFragment informationFragment;
    private ActivityFragment activityFragment;
    /**
     * Index into list: 0 is the InformationFragment and 1 the ActivityFragment; tolBar also reads
     * it to pick which page to scroll.
     */
    private int position=0;
    @Override
    protected int createLayout() {
        return R.layout.fragment_subject;
    }
    @Override
    protected SubjectPresenter createPresenter() {
        return new SubjectPresenter();
    }

    @Override
    public void initViews() {
        rg.setOnCheckedChangeListener(this);
        initFragment();
        // Always starts on page 0; no radio button is checked here, so the group's state comes
        // from the layout.
        position=0;
        showFragment(position);
    }
    @OnClick(R.id.top_bar)
    public void tolBar(){
        if (isClickTwo()){
            if (position==0){
                if (informationFragment!=null){
                    informationFragment.GoTop();
                }
            }else{
                if (activityFragment!=null){
                    activityFragment.GoTop();
                }
            }
        }
    }

    private void showFragment(int i) {
        // Hides the current child and shows the chosen one, adding it on first use. The add is
        // tagged with the index ("0" or "1"), which is the tag initFragment looks up after a
        // recreation.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (list.get(i).isAdded()) {
            transaction.hide(currentFragment).show(list.get(i));
        } else {
            transaction.hide(currentFragment).add(R.id.fl_sj, list.get(i), "" + i);
        }
        currentFragment = list.get(i);
        transaction.commit();
    }

    private void initFragment() {
        list = new ArrayList<>();
        // An unattached placeholder, so the first showFragment call has a non-null fragment to
        // hide.
        currentFragment = new Fragment();
        // Children the child manager restored after a recreation are taken up again, not added twice.
        Fragment restored0 = getChildFragmentManager().findFragmentByTag("0");
        Fragment restored1 = getChildFragmentManager().findFragmentByTag("1");
        informationFragment = restored0 != null ? (InformationFragment) restored0 : new InformationFragment();
        activityFragment = restored1 != null ? (ActivityFragment) restored1 : new ActivityFragment();
        list.add(informationFragment);
        list.add(activityFragment);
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
        }
        // An unknown checked id leaves position unchanged, so the current page is hidden and shown
        // again.
        showFragment(position);
    }
}
