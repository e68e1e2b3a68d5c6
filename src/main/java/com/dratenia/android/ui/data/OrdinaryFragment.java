/*
 * First page of the data screen, listing records loaded with order type 1 into a DataAdapter built
 * with 0. initViews reads the user and prepares the list, and lazyLoad later sends the request
 * through DataPresenter. The results replace the adapter content, while a failure empties the list
 * state and shows the error. A share action on a row opens the share panel, using that row's first
 * result as the image when it has one.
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

public class OrdinaryFragment extends BaseLazyFragment<DataPresenter> implements DataContract.View, YhListener {
    private DataAdapter adapter;
    @BindView(R.id.recycle_data)
    CommRecyclerView recyclerView;
    private UserEntity userEntity;
    CustomShareListener customShareListener;
    /**
     * Reset before each share, so an entry with no results shares no image.
     */
    String urlShare = null;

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
        userEntity = UserHelper.getUserInfo(getActivity());
        // The adapter and userEntity set here are read later by setData and onShare, so this
        // method must run before lazyLoad.
        adapter = new DataAdapter(getActivity(), 0);
        adapter.setYhListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.loadStart();
    }

    private void setData() {
        // Integer.valueOf throws NumberFormatException if the stored id is not numeric; order type
        // 1 selects this page's records, and MajorFragment uses 2.
        mPresenter.getMyData(Integer.valueOf(userEntity.id), 1);
    }

    @Override
    public void getDataSuccess(MyDataResult dataResult) {
        // The same list fills the adapter and tells the recycler view that loading finished.
        adapter.replaceAll(dataResult.list);
        recyclerView.loadSuccess(dataResult.list);
    }

    @Override
    public void showFail(String err) {
        // A null list ends the loading state with no rows before the toast appears.
        recyclerView.loadSuccess(null);
        showToast(err);
    }

    @Override
    public void onShare(int position) {
        urlShare = null;
        // Only the first entry of result is used: with result ["a","b"], urlShare becomes "a";
        // with a null or empty result it stays null.
        if (adapter.mData.get(position).result != null && adapter.mData.get(position).result.size() > 0) {
            urlShare = adapter.mData.get(position).result.get(0);
        }
        // The link and the text are built from the same row as the image, so all three describe
        // the tapped position.
        customShareListener = Helper.getHelp().shareOpen(getActivity(),
                "https://www.share-site.example/index/share/order.html?id=" + adapter.mData.get(position).id,
                "快来看看我拍的星空大片吧~", "我用趣拍星APP拍摄了" + adapter.mData.get(position).target_name + "，好震撼！",
                urlShare, 5, new ShareCallback() {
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
