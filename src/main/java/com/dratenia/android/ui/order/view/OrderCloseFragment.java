/*
 * Shows the user's orders fetched with status filter 4 in a paged, pull-to-refresh list, where
 * only delete, rebooking and tapping a row do anything. Paging works as in OrderAllFragment. The
 * offset grows with each non-empty page, is reset to 0 on refresh and each time the fragment
 * becomes visible again, and is adjusted by deleteSuccess and showFails. Delete goes through a
 * confirming TipsPop whose confirm sends the request. againOrder fetches the order's details so
 * getDetailSuccess can open a prefilled booking screen. The other row actions and presenter
 * callbacks are left empty.
 */
package com.dratenia.android.ui.order.view;

import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.OrderCloseAdapter;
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

/**
 * Uses the same presenter and view contract as the all-orders list, so it implements callbacks it
 * has no use for.
 */
public class OrderCloseFragment extends BaseLazyFragment<AllPresenter> implements TipsPop.TipsListener,
        OrderContract.AllView, OrderListener, RefreshListener, OnItemClickListener {

    @BindView(R.id.recycle_order_close)
    CommRecyclerView recyclerView;

    private OrderCloseAdapter adapter;

    private UserEntity userEntity;

    /**
     * Rows already fetched, sent as the start of the next page; reset by onRefresh and advanced by
     * each non-empty page.
     */
    private int offset = 0;
    private TipsPop tipsPop;//提示


    @Override
    protected int createLayout() {
        return R.layout.fragment_order_close;
    }

    @Override
    protected AllPresenter createPresenter() {
        return new AllPresenter();
    }

    @Override
    public void initViews() {
        // Read once; every presenter request here takes the user id from this copy.
        userEntity = UserHelper.getUserInfo(getContext());
        adapter = new OrderCloseAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOrderListener(this);
        recyclerView.setRefreshListener(this);
        adapter.setItemClickListener(this);


    }

    @Override
    protected void lazyLoad() {
        // Shows the loading state before the first request; loadSuccess in the result callbacks
        // ends it.
        recyclerView.loadStart();
        setData(INIT);
    }

    // loadType: 1 refresh, 2 first load, 3 load more
    private void setData(int loadType) {
        // Passes status filter 4 where the all-orders list passes 0; paging uses the same offset.
        mPresenter.getOrder(userEntity.id, 4, offset, loadType);
    }

    @Override
    public void onRefresh() {
        // Reloads from the first row, and the REFRESH load type makes getOrderSuccess replace the
        // rows.
        offset = 0;
        setData(REFRESH);
    }

    @Override
    public void onLoadMore() {
        // The offset is left as it is, so the page follows the rows already counted.
        setData(LOAD_MORE);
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

    }

    @Override
    public void paid(int position) {

    }

    @Override
    public void cancelSub(int position) {

    }

    @Override
    public void changeSub(int position) {

    }

    @Override
    public void cancelPaid(int position) {

    }

    @Override
    public void deleteOrder(int position) {
        // Delete always asks for confirmation first; the request itself is sent from confirm.
        deleteOrderForService(position);


    }

    @Override
    public void goLook(int position) {

    }


    @Override
    public void lookOrder(int position) {

    }

    int select;
    @Override
    public void againOrder(int position) {
        select = 1;
        // The detail arrives in getDetailSuccess, which always turns it into a new booking here.
        mPresenter.getOrderDetail(userEntity.id, adapter.getItem(position).id);
    }

    @Override
    public void confirm(int position, int type) {
        // Only delete is handled, since deleteOrderForService is the only place that sets a type on
        // this popup.
        switch (type) {
            case TipsPop.DELETE:
                //删除
                mPresenter.deleteOrder(userEntity.id, adapter.getItem(position).id,position);
                break;
            default:
                break;
        }

    }

    private void deleteOrderForService(int position) {

        // Created on first use and reused; position, type and text are set again before every
        // show.
        if (tipsPop == null) {
            tipsPop = new TipsPop(getContext());
            tipsPop.setTipsListener(this);
        }
        tipsPop.setPosition(position);
        tipsPop.setType(TipsPop.DELETE);
        tipsPop.setTips(getString(R.string.delete_tips));
        // Not shown while the activity is finishing or the popup is already up.
        if (!getActivity().isFinishing() && !tipsPop.isShowing())
            tipsPop.showPopupWindow();
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // Opens the detail screen with the id of the tapped row.
        bundle.putInt("order_id", adapter.getItem(position).id);
        startActivity(OrderDetailActivity.class, bundle);

    }

    @Override
    public void getOrderSuccess(OrderListEntity entity, int loadType) {
        // Only a non-empty page moves the offset and changes the adapter.
        if (entity.list != null && entity.list.size() > 0) {

            // Example: two pages of 10 rows give an offset of 20, where the next load-more starts.
            offset += entity.list.size();
            if (loadType == REFRESH || loadType == INIT) {
                adapter.replaceAll(entity.list);
            } else if (loadType == LOAD_MORE) {
                adapter.addAll(entity.list);
            }
            recyclerView.loadSuccess(entity.list, loadType);
        } else {
            // An empty load-more ends paging; an empty first load or refresh reports the empty
            // list and keeps the adapter rows.
            if (loadType == LOAD_MORE)
                recyclerView.loadMoreComplete();
            else
                recyclerView.loadSuccess(entity.list, loadType);

        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Reloads from offset 0 whenever the fragment becomes visible again.
        onRefresh();
    }

    @Override
    public void showFails(String tips) {
        showToast(tips);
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
    public void deleteSuccess(int position) {
        // Example: with an offset of 20, deleting one row makes the next page start at 19.
        OrderAllEntity entity = adapter.getItem(position);
        adapter.remove(entity);
        // The row is gone on the server too, so the next page starts one earlier.
        offset--;
        adapter.notifyDataSetChanged();
        showToast(getString(R.string.delete_success));
    }


    @Override
    public void cancelServiceSuccess() {

    }

    @Override
    public void getDetailSuccess(OrderDetailEntity entity) {
        // Order type 1 rebuilds a personal booking from the normal part of the detail; any other
        // type builds a professional booking.
        if (entity.order_type == 1) {
            SubConfirmEntity confirmEntity = new SubConfirmEntity();
            confirmEntity.asterName = entity.normal.celestial_body;
            confirmEntity.celestial_body_id = entity.normal.celestial_body_id;
            confirmEntity.view_id = entity.normal.view_id;
            confirmEntity.time = entity.view_time;
            confirmEntity.observatory_id = entity.observatory_id;
            confirmEntity.observatoryName = entity.observatory;
            TelescopeEntity.ListBean telescopeEntity = new TelescopeEntity.ListBean();
            telescopeEntity.id = entity.telescope_id;
            telescopeEntity.name = entity.telescope;
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            bundle.putString("total_price", entity.total_price);

            bundle.putSerializable("telescopeEntity", telescopeEntity);
            bundle.putSerializable("subConfirmEntity", confirmEntity);
            startActivity(PersonalSubActivity.class, bundle);
        } else {
            SubConfirmEntity confirmEntity = new SubConfirmEntity();
            confirmEntity.observatory_id = entity.observatory_id;
            confirmEntity.telescope_id = entity.telescope_id;
            // Professional bookings take the target and duration from the major part of the
            // detail.
            confirmEntity.target = entity.major.target;
            confirmEntity.observatoryName = entity.observatory;
            confirmEntity.telescope = entity.telescope;
            confirmEntity.time = entity.view_time;
            confirmEntity.view_duration_time = entity.major.view_duration_time;
            TelescopeEntity.ListBean telescopeEntity = new TelescopeEntity.ListBean();
            telescopeEntity.id = entity.telescope_id;
            telescopeEntity.name = entity.telescope;

            ObservatoryEntity observatoryEntity = new ObservatoryEntity();
            // Concatenating with an empty string turns the time zone into text for the observatory
            // entity.
            observatoryEntity.time_zone = entity.time_zone+"";
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            bundle.putString("total_price", entity.total_price);
            bundle.putSerializable("observatoryEntity", observatoryEntity);
            bundle.putSerializable("telescopeEntity", telescopeEntity);
            bundle.putSerializable("subConfirmEntity", confirmEntity);
            startActivity(ProfessionalSubActivity.class, bundle);
        }
    }


}
