/*
 * Hosts the app's main screen: four tab fragments (home, found, subject, me) share one container
 * and are switched by a RadioGroup. initViews builds the fragment list, listens to the group,
 * shows the tab at position, and, for a logged-in user, sends the JPush registration id to the
 * server. position is the shared state: the check listener sets it, onSaveInstanceState saves it,
 * and initFragmentBundle restores it while removing the fragments restored from before, so only
 * the fresh ones from initFragment are used. Leaving the app needs two back presses within 2000
 * ms.
 */
package com.dratenia.android.ui.home;

import android.Manifest;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.gyf.barlibrary.ImmersionBar;
import com.dratenia.android.App;
import com.dratenia.android.R;
import com.dratenia.android.api.SDKApi;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.permission.PermissionsChecker;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.base.utils.AppManager;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.ui.account.view.ChooseIdentityActivity;
import com.dratenia.android.ui.home.view.FoundFragment;
import com.dratenia.android.ui.home.view.HomeFragment;
import com.dratenia.android.ui.home.view.MeFragment;
import com.dratenia.android.ui.home.view.SubjectFragment;
import com.dratenia.android.utils.UserHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @描述 程序主页面
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * The three bound views are set by MainActivity_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.fl_main)
    FrameLayout flMain;
    @BindView(R.id.main_rg)
    RadioGroup rg;
    @BindView(R.id.rb_subject)
    RadioButton rbSubject;

    /**
     * Bundle key under which position is saved and restored.
     */
    private static final String CURRENT_FRAGMENT = "STATE_FRAGMENT_SHOW";
    private HomeFragment homeFragment;
    private FoundFragment foundFragment;
    private SubjectFragment subjectFragment;
    private MeFragment meFragment;
    private Disposable disposable;
    private RxPermissions rxPermissions;
    private long mExitTime;
    private UserEntity userEntity;
    private ImmersionBar mImmersionBar;
    /**
     * A placeholder that is never added, so the first showFragment call has a fragment to pass to
     * hide before any tab exists.
     */
    private Fragment currentFragment = new Fragment();
    /**
     * A fragment's index here is its tab position: 0 home, 1 found, 2 subject, 3 me, as built in
     * initFragment and used in onCheckedChanged.
     */
    private List<Fragment> fragmentList;
    /**
     * Requested together by permissions().
     */
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE


    };
    /**
     * Index into fragmentList of the tab being shown.
     */
    private int position = 0;

    @Override
    protected int createLayout() {
        return R.layout.activity_main;

    }

    @Override
    public void initViews() {
        rxPermissions = new RxPermissions(MainActivity.this);
        setTopColor(true);
        initFragment();
        rg.setOnCheckedChangeListener(this);
        // The first tab shown here is home, or the tab saved before the activity was recreated.
        showFragment(position);
        if (isLogin()){
            bindJpush(JPushInterface.getRegistrationID(this));
        }
    }

    /**
     * Reads the stored user and skips when there is none or its id is "0"; otherwise sends user_id
     * and jpush_id in a body built by createAesBody. Both result callbacks are empty and any
     * exception is caught, so registering never changes the screen.
     */
    private void bindJpush(String jPushId){
        try {
            UserEntity userEntity = UserHelper.getUserInfo(this);
            if (userEntity != null && !userEntity.id.equals("0")){
                HashMap<String, Object> map = new HashMap<>();
                // The id is stored as a String and parsed here, e.g. "12" becomes 12; a
                // non-numeric id throws and ends up in the catch below.
                map.put("user_id", Integer.valueOf(userEntity.id));
                map.put("jpush_id", jPushId);
                addSubscriber(RetrofitHelper.createApi(SDKApi.class).jpush(createAesBody(map)), new BaseSubscriber<HttpResult>() {
                    @Override
                    protected void onSuccess(HttpResult result, int code) {

                    }

                    @Override
                    protected void onFail(String msg, int code, Object data) {

                    }
                });
            }
        }catch (Exception ex){

        }
    }

    /**
     * Checking rb_subject fires onCheckedChanged, which sets position to 2 and shows the subject
     * fragment; if that button is already checked, no change event fires.
     */
    public void goToAllInformation() {
        rbSubject.setChecked(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets initFragmentBundle bring back the same tab after the activity is recreated.
        outState.putInt(CURRENT_FRAGMENT, position);
        super.onSaveInstanceState(outState);

    }

    @Override
    public void initFragmentBundle(Bundle savedInstanceState) {
        super.initFragmentBundle(savedInstanceState);
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt(CURRENT_FRAGMENT);
            // Drops the fragments restored from before recreation, and views left in the
            // container; initFragment makes new ones.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                ft.remove(fragment);
            }
            // commitNow applies the removal at once, so it is finished before any later
            // transaction adds the new fragments.
            ft.commitNow();
            flMain.removeAllViews();
        }
    }

    /**
     * A fragment already added is shown again; otherwise it is added to fl_main with its position
     * as the tag, e.g. "2" for subject. Any exception, such as a position outside 0..3, is caught
     * and the tab stays as it was.
     */
    private void showFragment(int position) {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (fragmentList.get(position).isAdded()) {
                ft.hide(currentFragment)
                        .show(fragmentList.get(position));
            } else {
                ft.hide(currentFragment).
                        add(R.id.fl_main, fragmentList.get(position), "" + position);
            }
            // currentFragment becomes the next hide target; commit runs the transaction later, not
            // inside this call.
            currentFragment = fragmentList.get(position);
            ft.commit();
        } catch (Exception ex) {

        }

    }

    private void initFragment() {
        try {
            fragmentList = new ArrayList<>();
            homeFragment = new HomeFragment();
            foundFragment = new FoundFragment();
            subjectFragment = new SubjectFragment();
            meFragment = new MeFragment();
            fragmentList.add(homeFragment);
            fragmentList.add(foundFragment);
            fragmentList.add(subjectFragment);
            fragmentList.add(meFragment);
        } catch (Exception ex) {

        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked button to its index in fragmentList; for any other id position stays as
        // it was and the current tab is shown again.
        switch (checkedId) {
            case R.id.rb_found:
                position = 1;
                setTopColor(true);
                break;
            case R.id.rb_home:
                position = 0;
                setTopColor(true);
                break;
            case R.id.rb_me:
                position = 3;
                setTopColor(false);
                break;
            case R.id.rb_subject:
                position = 2;
                setTopColor(true);
                break;
            default:
                break;
        }
        showFragment(position);
    }

    /**
     * Builds an ImmersionBar that fits system windows with a colorPrimary status bar and dark
     * status-bar font, with the same settings whichever value dark has, then applies it; the bar
     * is kept so onDestroy can release it.
     */
    private void setTopColor(boolean dark) {
        try {
            if (dark) {
                mImmersionBar = ImmersionBar.with(this)
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.colorPrimary)
                        .statusBarDarkFont(true, 0.2f);
            } else {
                mImmersionBar = ImmersionBar.with(this)
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.colorPrimary)
                        .statusBarDarkFont(true, 0.2f);
            }
            mImmersionBar.init();
        } catch (Exception ex) {

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // E.g. with mExitTime at 0, a press at 10000 ms shows the tip and stores 10000; a
            // press at 11500 (1500 apart) exits, while one at 12500 (2500 apart) shows the tip
            // again and restarts the window.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                showToast(getString(R.string.exit_app_tips));
                mExitTime = System.currentTimeMillis();
            } else {
                // Finishes every activity AppManager tracks, then this one, then ends the process.
                AppManager.getInstance().finishAllActivity();
                finish();
                System.exit(0);//非正常退出
            }
            // Returning true on the first press stops the default back handling from closing the
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        // Ends the permission request subscription started by permissions(), if one was made.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Runs when image_sub is clicked, through the listener set in MainActivity_ViewBinding; does
     * nothing unless the user is logged in.
     */
    @OnClick(R.id.image_sub)
    public void sub(){
        if (!isLogin())
            return;
        startActivity(ChooseIdentityActivity.class);
    }

    private void permissions() {
        // RxPermissions emits a single Boolean that is true only when every permission in
        // NEEDED_PERMISSIONS was granted; the Disposable is kept so onDestroy can end the request.
        disposable = rxPermissions.request(NEEDED_PERMISSIONS).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (!granted) {
                    new PermissionsChecker(MainActivity.this, App.getInstance().getPackage());
                }

            }
        });
    }
}
