/*
 * Shows the user's orders in a paged list, fetched through AllPresenter with the fixed value 5 as
 * the second argument, and handles that list's row actions. Paging works as in the other order
 * lists: offset counts the rows fetched, it is reset on refresh and advanced by each non-empty
 * reply, and deletes and failures bring it back in line with the adapter. One popup, built on
 * first use, serves both the delete and cancel-service confirmations. Its stored type decides in
 * confirm which presenter call to make. A successful cancel-service refetches the whole list,
 * while a delete only drops the row. Unlike the other two lists, this one does not refetch each
 * time it becomes visible again.
 */
package com.dratenia.android.ui.order.view;

import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.OrderFailAdapter;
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

public class OrderFailFragment extends BaseLazyFragment<AllPresenter> implements TipsPop.TipsListener,
        OrderContract.AllView, OrderListener,RefreshListener, OnItemClickListener{
    @BindView(R.id.recycle_order_after)
    CommRecyclerView recyclerView;
    /**
     * Holds the rows on screen; positions from the adapter callbacks index into it.
     */
    private OrderFailAdapter adapter;
    /**
     * Set in initViews; its id is sent with every request, so initViews must run before any load
     * or action.
     */
    private UserEntity userEntity;
    /**
     * Built on first use and shared by the delete and cancel-service prompts; its stored position
     * and type carry the choice into confirm.
     */
    private TipsPop tipsPop;
    /**
     * Count of rows already fetched for this list, sent as the start of the next page.
     */
    private int offset=0;
    @Override
    protected int createLayout() {
        return R.layout.fragment_after_order;
    }

    @Override
    protected AllPresenter createPresenter() {
        return new AllPresenter();
    }

    @Override
    public void initViews() {
        userEntity= UserHelper.getUserInfo(getContext());
        adapter=new OrderFailAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOrderListener(this);
        recyclerView.setRefreshListener(this);
        adapter.setItemClickListener(this);
    }

    @Override
    protected void lazyLoad() {
        // The first load shows the loading state and sends INIT, so the reply replaces the rows.
        recyclerView.loadStart();
        setData(INIT);
    }

    // requestType: 1 refresh, 2 first load, 3 load more
    private void setData(int requestType){
        // The request type comes back unchanged in getOrderSuccess to choose between replacing and
        // appending rows.
        mPresenter.getOrder(userEntity.id,5,offset,requestType);
    }
    @Override
    public void onRefresh() {
        // Back to the first page before the request; the reply then replaces every row.
        offset=0;
        setData(REFRESH);
    }

    @Override
    public void onLoadMore() {
        // offset already counts the loaded rows, so it is sent unchanged.
        setData(LOAD_MORE);
    }

    @Override
    public void goLook(int position) {

    }

    @Override
    public void lookOrder(int position) {
        Bundle bundle=new Bundle();
        // The tapped row's id goes under "order_id", the same key onItemClick uses.
        bundle.putInt("order_id",adapter.getItem(position).id);
        startActivity(OrderDetailActivity.class,bundle);
    }

    @Override
    public void paid(int position) {

    }

    @Override
    public void cancelPaid(int position) {

    }

    @Override
    public void rate(int position) {

    }

    @Override
    public void lookRate(int position) {

    }

    @Override
    public void applyAfter(int position) {

    }

    @Override
    public void cancelApply(int position) {
        // The same popup instance as the delete prompt is reused. Only its type and text differ,
        // and both are set again before each show.
        if (tipsPop==null){
            tipsPop=new TipsPop(getContext());
            tipsPop.setTipsListener(this);
        }
        tipsPop.setPosition(position);
        tipsPop.setType(TipsPop.CANCEL_SERVICE);
        tipsPop.setTips(getString(R.string.cancel_service_tips));
        // The popup is not shown while the host activity is finishing, or again while it is
        // already open.
        if (!getActivity().isFinishing()&&!tipsPop.isShowing()){
            tipsPop.showPopupWindow();
        }
    }

    @Override
    public void deleteOrder(int position) {
        // No request is sent until the user confirms in the popup.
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
        // The detail fetched here arrives in getDetailSuccess, which opens the matching subscribe
        // screen.
        mPresenter.getOrderDetail(userEntity.id,adapter.getItem(position).id);
    }

    private void deleteOrderForService(int position){
        if (tipsPop==null){
            tipsPop=new TipsPop(getContext());
            tipsPop.setTipsListener(this);
        }
        tipsPop.setPosition(position);
        tipsPop.setType(TipsPop.DELETE);
        tipsPop.setTips(getString(R.string.delete_tips));
        if (!getActivity().isFinishing()&&!tipsPop.isShowing()){
            tipsPop.showPopupWindow();
        }
    }

    @Override
    public void confirm(int position,int type) {
        // The type set when the popup was shown picks the request. The delete carries the position
        // for deleteSuccess; the cancel-service request does not, because its success refetches
        // the list.
        if (type==TipsPop.DELETE){
            mPresenter.deleteOrder(userEntity.id,adapter.getItem(position).id,position);
        }else if (type==TipsPop.CANCEL_SERVICE){
            mPresenter.cancelService(userEntity.id,adapter.getItem(position).id);
        }
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle=new Bundle();
        bundle.putInt("order_id",adapter.getItem(position).id);
        startActivity(OrderDetailActivity.class,bundle);
    }

    @Override
    public void showFails(String msg) {
        // Example: with 12 rows shown, a failed refresh would leave offset at 0, so it is set back
        // to 12 and a later load-more asks for rows after the twelfth.
        showToast(msg);
        // A failed request ends the loading state; the rows shown stay, and the next page follows
        // them even after a failed refresh reset the offset.
        offset = adapter.getItemCount();
        recyclerView.loadSuccess();
    }

    @Override
    public void getOrderSuccess(OrderListEntity entity, int requestType) {
        // A non-empty reply advances offset by its size. Example: a first load of 10 rows gives
        // offset 10, and a load-more of 4 gives 14.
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
            // An empty or null load-more only ends the load-more state and keeps offset. For
            // refresh or first load, the list is handed to loadSuccess as it is.
            if (requestType==LOAD_MORE){
                recyclerView.loadMoreComplete();
            }else {
                recyclerView.loadSuccess(entity.list,requestType);
            }
        }
    }

    @Override
    public void changeSubSuccess() {

    }

    @Override
    public void cancelSubSuccess() {

    }

    @Override
    public void cancelServiceSuccess() {
        showToast(getString(R.string.cancel_success));
        // Refetches from the first page so the list reflects the cancelled service, since that
        // request did not say which row changed.
        onRefresh();
    }

    @Override
    public void getDetailSuccess(OrderDetailEntity entity) {
        // An order_type of 1 builds the bundle for PersonalSubActivity from entity.normal. Any
        // other value builds it for ProfessionalSubActivity from entity.major and also passes the
        // observatory's time zone.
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
            // Both branches send the fixed type 2 and the total price.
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
            // The number is turned into a string by appending it to an empty string.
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
        // The adapter removes by value, so the entity is looked up at the position first.
        OrderAllEntity entity=adapter.getItem(position);
        adapter.remove(entity);
        // The row is gone on the server too, so the next page starts one earlier.
        offset--;
        adapter.notifyDataSetChanged();
        // Example: offset 14 drops to 13 after the delete, because the server list has shrunk by
        // one row.
        showToast(getString(R.string.delete_success));
    }
}
