/*
 * Shows one page of the order list, fetched lazily through LookPresenter and reloaded each time
 * the tab becomes visible. initViews wires the adapter and list to this fragment for refresh,
 * load-more, item clicks and per-order action callbacks. Each load passes the current offset and a
 * load type to the presenter, and the result comes back in getOrderSuccess or showFails. goLook
 * and againOrder first request the order detail and record in select which action asked.
 * getDetailSuccess then uses select to open a rebooking screen, or else uses the order status to
 * open a web page or the data screen.
 */
package com.dratenia.android.ui.order.view;

import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.OrderLookAdapter;
import com.dratenia.android.base.BaseLazyFragment;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.listener.RefreshListener;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.entity.ObservatoryEntity;
import com.dratenia.android.entity.OrderDetailEntity;
import com.dratenia.android.entity.OrderListEntity;
import com.dratenia.android.entity.SubConfirmEntity;
import com.dratenia.android.entity.TelescopeEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.listener.OrderListener;
import com.dratenia.android.ui.data.DataActivity;
import com.dratenia.android.ui.order.OrderContract;
import com.dratenia.android.ui.order.presenter.LookPresenter;
import com.dratenia.android.ui.orderdetail.WebViewActivity;
import com.dratenia.android.ui.orderdetail.view.OrderDetailActivity;
import com.dratenia.android.ui.subscribe.view.PersonalSubActivity;
import com.dratenia.android.ui.subscribe.view.ProfessionalSubActivity;
import com.dratenia.android.utils.UserHelper;

/**
 * Tab that lists the orders of status 6 and sends per-order actions to the detail, web, data or
 * booking screens.
 */
public class OrdeLookFragment extends BaseLazyFragment<LookPresenter> implements OrderContract.LookView, OrderListener, RefreshListener, OnItemClickListener {


    @BindView(R.id.recycle_order_after)
    CommRecyclerView recyclerView;


    private OrderLookAdapter adapter;

    private UserEntity userEntity;


    /**
     * Counts the rows already loaded and is sent as the paging start; a refresh resets it to 0 and
     * each non-empty page adds its size.
     */
    private int offset = 0;

    int state;

    // 1 再来一单 2 订单信息
    int select;

    @Override
    protected int createLayout() {
        return R.layout.fragment_after_order;
    }

    @Override
    protected LookPresenter createPresenter() {
        return new LookPresenter();
    }

    @Override
    public void initViews() {
        userEntity = UserHelper.getUserInfo(getContext());
        adapter = new OrderLookAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOrderListener(this);
        recyclerView.setRefreshListener(this);
        adapter.setItemClickListener(this);
    }

    @Override
    protected void lazyLoad() {
        // The first load uses INIT, which getOrderSuccess treats like REFRESH by replacing all
        // rows.
        recyclerView.loadStart();
        setData(INIT);
    }

    private void setData(int type) {
        // Status 6 selects the orders shown in this tab; type is passed back unchanged to
        // getOrderSuccess.
        mPresenter.getOrder(userEntity.id, 6, offset, type);
    }

    @Override
    public void onRefresh() {
        // Resetting before the request makes the server return the first page, which then replaces
        // the rows shown.
        offset = 0;
        setData(REFRESH);
    }

    @Override
    public void onLoadMore() {
        // The offset is kept as it is, so with 20 rows shown the request starts at offset 20 and
        // the new rows are appended.
        setData(LOAD_MORE);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Each time the tab becomes visible again, the list reloads from the first page.
        onRefresh();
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
    public void cancelPaid(int position) {

    }

    @Override
    public void paid(int position) {

    }

    @Override
    public void cancelSub(int position) {

    }

    @Override
    public void rate(int position) {

    }

    @Override
    public void changeSub(int position) {

    }

    @Override
    public void deleteOrder(int position) {
        deleteOrderForService(position);
    }

    private void deleteOrderForService(int position) {
    }

    @Override
    public void goLook(int position) {
        UserEntity userEntity = UserHelper.getUserInfo(getContext());
        // Stops without a request when no user is stored.
        if (userEntity == null) {
            return;
        }
        // The detail reply arrives later in getDetailSuccess, which reads select to tell which
        // action asked, so select must be set before the request.
        select = 2;
        mPresenter.getOrderDetail(userEntity.id, adapter.getItem(position).id);
    }

    @Override
    public void lookOrder(int position) {
        Bundle b = new Bundle();
        b.putInt("order_id", adapter.getItem(position).id);
        // Passes the order id as the "order_id" extra, the same way a tap on the row does.
        startActivity(OrderDetailActivity.class, b);
    }


    @Override
    public void againOrder(int position) {
        // A select value of 1 makes getDetailSuccess rebuild a new booking from this order's
        // detail.
        select = 1;
        mPresenter.getOrderDetail(userEntity.id, adapter.getItem(position).id);
    }

    @Override
    public void onItemClick(int position) {
        Bundle b = new Bundle();
        b.putInt("order_id", adapter.getItem(position).id);
        startActivity(OrderDetailActivity.class, b);
    }


    @Override
    public void showFails(String msg) {
        showToast(msg);
        // A failed request ends the loading state; the rows shown stay, and the next page follows
        // them even after a failed refresh reset the offset.
        offset = adapter.getItemCount();
        recyclerView.loadSuccess();
    }

    @Override
    public void getOrderSuccess(OrderListEntity orderListEntity, int type) {
        // A null or empty list adds nothing to offset. An empty load-more ends paging through
        // loadMoreComplete, while an empty init or refresh still goes to loadSuccess and leaves
        // the adapter rows untouched.
        if (orderListEntity.list != null && orderListEntity.list.size() > 0) {
            // For example, a refresh that returns 10 rows sets offset from 0 to 10, and a
            // following load-more of 5 rows appends them and makes it 15.
            offset += orderListEntity.list.size();
            switch (type) {
                case REFRESH:
                case INIT:
                    adapter.replaceAll(orderListEntity.list);
                    break;
                case LOAD_MORE:
                    adapter.addAll(orderListEntity.list);
                    break;
            }
            recyclerView.loadSuccess(orderListEntity.list, type);
        } else {
            if (type == LOAD_MORE) {
                recyclerView.loadMoreComplete();
            } else {
                recyclerView.loadSuccess(orderListEntity.list, type);
            }
        }
    }

    @Override
    public void getDetailSuccess(OrderDetailEntity entity) {
        if (select == 1) {
            // An order_type of 1 goes to PersonalSubActivity with the celestial body and view
            // data. Any other type is handled as the professional booking and goes to
            // ProfessionalSubActivity with its target and duration.
            if (entity.order_type == 1) {
                // 普通预约
                SubConfirmEntity subConfirmEntity = new SubConfirmEntity();
                subConfirmEntity.asterName = entity.normal.celestial_body;
                subConfirmEntity.celestial_body_id = entity.normal.celestial_body_id;
                subConfirmEntity.view_id = entity.normal.view_id;
                subConfirmEntity.time = entity.view_time;
                subConfirmEntity.observatory_id = entity.observatory_id;
                subConfirmEntity.observatoryName = entity.observatory;

                TelescopeEntity.ListBean listBean = new TelescopeEntity.ListBean();
                listBean.id = entity.telescope_id;
                listBean.name = entity.telescope;


                Bundle b = new Bundle();
                // Both branches pass type 2, the old total price and serializable entities built
                // from the detail, so the booking screen opens already filled in.
                b.putInt("type", 2);
                b.putString("total_price", entity.total_price);
                b.putSerializable("telescopeEntity", listBean);
                b.putSerializable("subConfirmEntity", subConfirmEntity);
                startActivity(PersonalSubActivity.class, b);
            } else {
                // 专业预约
                SubConfirmEntity subConfirmEntity = new SubConfirmEntity();
                subConfirmEntity.observatory_id = entity.observatory_id;
                subConfirmEntity.telescope_id = entity.telescope_id;
                subConfirmEntity.target = entity.major.target;
                subConfirmEntity.observatoryName=entity.observatory;
                subConfirmEntity.telescope=entity.telescope;
                subConfirmEntity.time = entity.view_time;
                subConfirmEntity.view_duration_time = entity.major.view_duration_time;


                TelescopeEntity.ListBean listBean = new TelescopeEntity.ListBean();
                listBean.id = entity.telescope_id;
                listBean.name = entity.telescope;

                ObservatoryEntity observatoryEntity = new ObservatoryEntity();
                // The numeric time zone is turned into a string by appending "".
                observatoryEntity.time_zone = entity.time_zone + "";

                Bundle b = new Bundle();
                b.putInt("type", 2);
                b.putString("total_price", entity.total_price);
                b.putSerializable("observatoryEntity", observatoryEntity);
                b.putSerializable("telescopeEntity", listBean);
                b.putSerializable("subConfirmEntity", subConfirmEntity);
                startActivity(ProfessionalSubActivity.class, b);

            }
        } else {
            // This path runs when select is 2, or 0 before any action. Status 2 opens the web URL
            // when one is present, status 5 opens the data screen, and any other status does
            // nothing.
            if (entity.order_status == 2) {
                if (entity != null && entity.web_url != null && !entity.web_url.isEmpty()) {
                    WebViewActivity.start(getContext(), entity.web_url);
                }
            } else if (entity.order_status == 5) {
                startActivity(DataActivity.class);
            }
        }
    }
}
