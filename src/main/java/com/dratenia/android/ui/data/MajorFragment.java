/*
 * Second page of the data screen, listing records loaded with order type 2 into a DataAdapter
 * built with 1. initViews reads the user, attaches the adapter and registers this fragment as its
 * listener; lazyLoad later starts the request. The results fill the list, and a share action on a
 * row opens the share panel for that row.
 */
package com.dratenia.android.ui.data;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.DataAdapter;
import com.dratenia.android.base.BaseLazyFragment;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.entity.MyDataResult;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.listener.YhListener;
import com.dratenia.android.utils.CustomShareListener;
import com.dratenia.android.utils.Helper;
import com.dratenia.android.utils.ShareCallback;
import com.dratenia.android.utils.UserHelper;

public class MajorFragment extends BaseLazyFragment<DataPresenter> implements DataContract.View, YhListener {

    private DataAdapter adapter;
    @BindView(R.id.recycle_data)
    CommRecyclerView recyclerView;
    private UserEntity userEntity;
    CustomShareListener customShareListener;

    @Override
    protected DataPresenter createPresenter() {
        return new DataPresenter();
    }

    @Override
    protected void lazyLoad() {
        recyclerView.loadStart();
        setData();
    }

    @Override
    public void initViews() {
        super.initViews();
        // setData reads userEntity and the callbacks use adapter, so this method must run before
        // lazyLoad.
        userEntity = UserHelper.getUserInfo(getActivity());
        adapter = new DataAdapter(getActivity(), 1);
        recyclerView.setAdapter(adapter);
        adapter.setYhListener(this);
        recyclerView.loadStart();
    }

    private void setData() {
        // Integer.valueOf parses the stored id and throws NumberFormatException if it is not a
        // number; order type 2 differs from OrdinaryFragment's 1.
        mPresenter.getMyData(Integer.valueOf(userEntity.id), 2);
    }

    @Override
    public void getDataSuccess(MyDataResult dataResult) {
        adapter.replaceAll(dataResult.list);
        recyclerView.loadSuccess(dataResult.list);
    }

    @Override
    public void showFail(String err) {
        // loadSuccess(null) ends the loading state with no rows, and then the error is shown.
        recyclerView.loadSuccess(null);
        showToast(err);
    }
    @Override
    public void onShare(int position) {
        // The link carries the row's id and the message names the row's target_name. No image
        // address is passed here, unlike OrdinaryFragment. The returned listener is kept in
        // customShareListener.
        customShareListener = Helper.getHelp().shareOpen(getActivity(),
                "https://www.share-site.example/index/share/order.html?id=" + adapter.mData.get(position).id,
                "快来看看我拍的星空大片吧~", "我用趣拍星APP拍摄了" + adapter.mData.get(position).target_name + "，好震撼！",
                null, R.mipmap.ic_launcher, new ShareCallback() {
                    @Override
                    public void onShareType(String platform) {
                    }

                    @Override
                    public void onShareResult(String err, int errCode) {

                    }
                });
    }

    /**
     * Empty handler: this row action does nothing on this page.
     */
    @Override
    public void onUse(int position) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    protected int createLayout() {
        return R.layout.fragment_ordinary;
    }
}
