/*
 * Shows the user's orders in a paged list, fetched through AllPresenter with the fixed value 3 as
 * the second argument, and turns row actions into presenter calls or screen launches. The paging
 * position is kept in offset. Refresh and first load replace the rows and load-more appends them;
 * each non-empty reply moves offset forward by its size, while deletes and failures bring it back
 * in line with the rows on screen. A delete is confirmed first through a TipsPop built on demand,
 * whose confirm callback sends the request; deleteSuccess then drops the row. A re-order fetches
 * the order's detail and copies it into the bundle read by the matching subscribe screen.
 */
package com.dratenia.android.ui.order.view;

import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.OrderCompleteAdapter;
import com.dratenia.android.base.BaseLazyFragment;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.listener.RefreshListener;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.entity.ObservatoryEntity;
import com.dratenia.android.entity.OrderAllEntity;
import com.dratenia.android.entity.OrderDetailEntity;
import com.dratenia.android.entity.OrderListEntity;
import com.dratenia.android.entity.SubConfirmEntity;
import com.dratenia.android.entity.TelescopeEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.listener.OrderListener;
import com.dratenia.android.ui.order.OrderContract;
import com.dratenia.android.ui.order.presenter.AllPresenter;
import com.dratenia.android.ui.orderdetail.view.OrderDetailActivity;
import com.dratenia.android.ui.subscribe.view.PersonalSubActivity;
import com.dratenia.android.ui.subscribe.view.ProfessionalSubActivity;
import com.dratenia.android.utils.UserHelper;
import com.dratenia.android.widgets.pop.TipsPop;

public class OrderCompleteFragment extends BaseLazyFragment<AllPresenter> implements TipsPop.TipsListener,
        OrderContract.AllView, OnItemClickListener,OrderListener,RefreshListener {
    @BindView(R.id.recycle_order_complete)
    CommRecyclerView recyclerView;
    /**
     * Holds the rows on screen; every position passed to the listener callbacks indexes into this
     * adapter.
     */
    private OrderCompleteAdapter adapter;
    /**
     * Read once in initViews; its id goes with every request, so it must be set before lazyLoad or
     * any row action runs.
     */
    private UserEntity userEntity;
    /**
     * Built on the first delete and reused afterwards, with this fragment as its listener.
     */
    private TipsPop tipsPop;
    /**
     * Number of rows already fetched for the current list, sent as the start of the next page.
     */
    private int offset=0;
    @Override
    protected int createLayout() {
        return R.layout.fragment_order_complete;
    }

    @Override
    protected AllPresenter createPresenter() {
        return new AllPresenter();
    }

    @Override
    public void initViews() {
        userEntity= UserHelper.getUserInfo(getContext());
        adapter=new OrderCompleteAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOrderListener(this);
        recyclerView.setRefreshListener(this);
        adapter.setItemClickListener(this);
    }

    @Override
    protected void lazyLoad() {
        // loadStart puts the list into its loading state before the first request goes out. INIT
        // makes the reply replace the rows.
        recyclerView.loadStart();
        setData(INIT);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Each return to a visible state fetches again from the first page, because onRefresh
        // resets offset.
        onRefresh();
    }

    // requestType: 1 refresh, 2 first load, 3 load more
    private void setData(int requestType){
        // The request type comes back unchanged in getOrderSuccess, which uses it to choose
        // between replacing and appending rows.
        mPresenter.getOrder(userEntity.id,3,offset,requestType);
    }
    @Override
    public void onRefresh() {
        // Reset before the request so the server returns the first page, which then replaces the
        // rows.
        offset=0;
        setData(REFRESH);
    }

    @Override
    public void onLoadMore() {
        // offset is left as it is, since it already counts the rows loaded so far.
        setData(LOAD_MORE);
    }

    @Override
    public void goLook(int position) {

    }

    @Override
    public void lookOrder(int position) {

    }

    @Override
    public void paid(int position) {

    }

    @Override
    public void cancelPaid(int position) {

    }

    @Override
    public void rate(int position) {
        //评价
        showToast("评价" + position);
    }

    @Override
    public void lookRate(int position) {
        //查看评价
        showToast("查看评价" + position);
    }

    @Override
    public void applyAfter(int position) {
        //申请售后
        Bundle bundle=new Bundle();
        // Passes the tapped row's order id under the key "order_id".
        bundle.putInt("order_id",adapter.getItem(position).id);
        startActivity(ApplyOrderActivity.class,bundle);
    }

    @Override
    public void cancelApply(int position) {

    }

    @Override
    public void deleteOrder(int position) {
        // No request is sent here; the server call waits for the user to confirm in the popup.
        deleteOrderForService(position);
    }

    @Override
    public void changeSub(int position) {

    }

    @Override
    public void cancelSub(int position) {

    }

    @Override
    public void againOrder(int position) {
        // Re-ordering needs the full detail first; the reply arrives in getDetailSuccess, which
        // opens the subscribe screen.
        mPresenter.getOrderDetail(userEntity.id,adapter.getItem(position).id);
    }

    private void deleteOrderForService(int position){
        if (tipsPop==null){
            tipsPop=new TipsPop(getContext());
            tipsPop.setTipsListener(this);
        }
        // Position and type are stored on the one shared popup and handed back in confirm, so each
        // tap overwrites the values from the previous one.
        tipsPop.setPosition(position);
        tipsPop.setType(TipsPop.DELETE);
        tipsPop.setTips(getString(R.string.delete_tips));
        // The popup is not shown while the host activity is finishing, or a second time while it
        // is already open.
        if (!getActivity().isFinishing()&&!tipsPop.isShowing()){
            tipsPop.showPopupWindow();
        }
    }

    @Override
    public void confirm(int position,int type) {
        // Delete is the request set in deleteOrderForService; any other type is ignored in this
        // list.
        if (type==TipsPop.DELETE){
            //删除
            mPresenter.deleteOrder(userEntity.id,adapter.getItem(position).id,position);
        }
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle=new Bundle();
        bundle.putInt("order_id",adapter.getItem(position).id);
        startActivity(OrderDetailActivity.class,bundle);
    }

    @Override
    public void getOrderSuccess(OrderListEntity entity, int requestType) {
        // A non-empty reply advances offset by its size. Example: a refresh returning 10 rows sets
        // offset to 0+10=10, then a load-more returning 5 sets it to 15, so the next page starts
        // at 15.
        if (entity.list!=null&&entity.list.size()>0){
            offset=offset+entity.list.size();
            switch (requestType){
                case REFRESH:
                case INIT:
                    adapter.replaceAll(entity.list);
                    break;
                case LOAD_MORE:
                    adapter.addAll(entity.list);
                    break;
            }
            recyclerView.loadSuccess(entity.list,requestType);
        }else {
            // An empty or null list on load-more only ends the load-more state and leaves offset
            // unchanged. For refresh or first load, the list is handed to loadSuccess as it is.
            if (requestType==LOAD_MORE){
                recyclerView.loadMoreComplete();
            }else {
                recyclerView.loadSuccess(entity.list,requestType);
            }
        }
    }

    @Override
    public void showFails(String msg) {
        // Example: with 15 rows shown, a refresh sets offset to 0; if that refresh fails, offset
        // goes back to 15, so a later load-more continues after the fifteenth row.
        showToast(msg);
        // A failed request ends the loading state; the rows shown stay, and the next page follows
        // them even after a failed refresh reset the offset.
        offset = adapter.getItemCount();
        recyclerView.loadSuccess();
    }



    @Override
    public void changeSubSuccess() {

    }

    @Override
    public void cancelSubSuccess() {

    }

    @Override
    public void cancelServiceSuccess() {

    }

    @Override
    public void getDetailSuccess(OrderDetailEntity entity) {
        // An order_type of 1 builds the bundle for PersonalSubActivity from entity.normal. Any
        // other value builds it for ProfessionalSubActivity from entity.major.
        if (entity.order_type==1){
            //普通订单
            SubConfirmEntity subConfirmEntity=new SubConfirmEntity();
            subConfirmEntity.asterName=entity.normal.celestial_body;
            subConfirmEntity.celestial_body_id=entity.normal.celestial_body_id;
            subConfirmEntity.view_id=entity.normal.view_id;
            subConfirmEntity.time=entity.view_time;
            subConfirmEntity.observatory_id=entity.observatory_id;
            subConfirmEntity.observatoryName=entity.observatory;
            TelescopeEntity.ListBean telescopeEntity=new TelescopeEntity.ListBean();
            telescopeEntity.id=entity.telescope_id;
            telescopeEntity.name=entity.telescope;
            Bundle bundle=new Bundle();
            // Both branches send the fixed type 2 and the order's total price alongside the
            // serialized entities.
            bundle.putInt("type",2);
            bundle.putString("total_price",entity.total_price);
            bundle.putSerializable("telescopeEntity",telescopeEntity);
            bundle.putSerializable("subConfirmEntity",subConfirmEntity);
            startActivity(PersonalSubActivity.class,bundle);
        }else {
            //专业订单
            SubConfirmEntity subConfirmEntity=new SubConfirmEntity();
            subConfirmEntity.observatory_id=entity.observatory_id;
            subConfirmEntity.telescope_id=entity.telescope_id;
            subConfirmEntity.target=entity.major.target;
            subConfirmEntity.observatoryName=entity.observatory;
            subConfirmEntity.telescope=entity.telescope;
            subConfirmEntity.time=entity.view_time;
            subConfirmEntity.view_duration_time=entity.major.view_duration_time;
            TelescopeEntity.ListBean telescopeEntity=new TelescopeEntity.ListBean();
            telescopeEntity.id=entity.telescope_id;
            telescopeEntity.name=entity.telescope;
            ObservatoryEntity observatoryEntity=new ObservatoryEntity();
            // The time zone is turned into a string by appending it to an empty string.
            observatoryEntity.time_zone=entity.time_zone+"";
            Bundle bundle=new Bundle();
            bundle.putInt("type",2);
            bundle.putString("total_price",entity.total_price);
            bundle.putSerializable("observatoryEntity",observatoryEntity);
            bundle.putSerializable("telescopeEntity",telescopeEntity);
            bundle.putSerializable("subConfirmEntity",subConfirmEntity);
            startActivity(ProfessionalSubActivity.class,bundle);
        }
    }

    @Override
    public void deleteSuccess(int position) {
        // The entity is looked up by position first because the adapter removes it by value.
        OrderAllEntity entity=adapter.getItem(position);
        adapter.remove(entity);
        // The row is gone on the server too, so the next page starts one earlier.
        offset--;
        adapter.notifyDataSetChanged();
        // Example: with offset at 15, one delete brings it to 14, so the next page does not skip a
        // row.
        showToast(getString(R.string.delete_success));
    }
}
