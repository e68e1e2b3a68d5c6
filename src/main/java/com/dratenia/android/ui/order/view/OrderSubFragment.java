/*
 * Lists the user's booked orders page by page and turns row actions into presenter calls. lazyLoad
 * makes the first request, and onRefresh resets offset and reloads; it also runs each time the
 * fragment becomes visible again. Every list request goes through setData to AllPresenter.getOrder
 * with status 2. The presenter answers through getOrderSuccess, showFails, cancelSubSuccess or
 * getDetailSuccess. offset is the shared paging state: it grows by each non-empty page and is set
 * back to the adapter's row count on failure.
 */
package com.dratenia.android.ui.order.view;

import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.OrderSubAdapter;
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
import com.dratenia.android.ui.order.OrderContract;
import com.dratenia.android.ui.order.presenter.AllPresenter;
import com.dratenia.android.ui.orderdetail.view.OrderDetailActivity;
import com.dratenia.android.ui.subscribe.view.PersonalSubActivity;
import com.dratenia.android.ui.subscribe.view.ProfessionalSubActivity;
import com.dratenia.android.utils.UserHelper;
import com.dratenia.android.widgets.pop.CancelSubPop;

/**
 * 已预约订单(已支付, 观测时间未到): 取消预约(CancelSubPop)、修改预约、再次预约(取订单详情后进预约页), 点击行看详情。
 * 像已完成/已关闭/售后页一样用 AllPresenter, 因为只有它能取订单详情。
 */
public class OrderSubFragment extends BaseLazyFragment<AllPresenter> implements CancelSubPop.CancelSubListener,
        OrderContract.AllView, OrderListener, RefreshListener, OnItemClickListener {

    @BindView(R.id.recycle_order_sub)
    CommRecyclerView recyclerView;
    private OrderSubAdapter adapter;
    private UserEntity userEntity;
    private CancelSubPop cancelSubPop;//取消预约
    /**
     * 已加载的行数, 作为下一页的 offset; 刷新时归零。
     */
    private int offset = 0;

    @Override
    protected int createLayout() {
        return R.layout.fragment_order_sub;
    }

    @Override
    protected AllPresenter createPresenter() {
        return new AllPresenter();
    }

    @Override
    public void initViews() {
        // userEntity is read once here and every request below sends its id, so setData must not
        // run before initViews.
        userEntity = UserHelper.getUserInfo(getContext());
        adapter = new OrderSubAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // The adapter reports row buttons through OrderListener and row taps through
        // OnItemClickListener, while the list's pull and scroll-to-end come back as onRefresh and
        // onLoadMore.
        adapter.setOrderListener(this);
        recyclerView.setRefreshListener(this);
        adapter.setItemClickListener(this);
    }

    @Override
    protected void lazyLoad() {
        recyclerView.loadStart();
        // INIT is handled like a refresh in getOrderSuccess: the page replaces all rows instead of
        // being appended.
        setData(INIT);
    }

    // requestType: 1 refresh, 2 first load, 3 load more
    private void setData(int requestType) {
        // 2 = 已预约
        mPresenter.getOrder(userEntity.id, 2, offset, requestType);
    }

    @Override
    public void onRefresh() {
        // Reset before the request so the first page is fetched; getOrderSuccess then counts
        // offset up again from 0.
        offset = 0;
        setData(REFRESH);
    }

    @Override
    public void onLoadMore() {
        // offset is kept, so with 20 rows already shown this asks for rows from offset 20 on.
        setData(LOAD_MORE);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Reloading on every return to the tab means an order changed on another screen shows its
        // new state without a manual pull.
        onRefresh();
    }

    @Override
    public void cancelSub(int position) {
        //取消预约
        if (cancelSubPop == null) {
            // The popup is built and wired once and then reused; each call only updates its
            // position and tips.
            cancelSubPop = new CancelSubPop(getContext());
            cancelSubPop.setCancelSubListener(this);
        }
        cancelSubPop.setPosition(position);
        cancelSubPop.setTips("50");
        // Skipping a finishing activity or an already open popup keeps a double tap from showing
        // it twice.
        if (!getActivity().isFinishing() && !cancelSubPop.isShowing())
            cancelSubPop.showPopupWindow();
    }

    @Override
    public void cancel(int position) {
        // Called back by CancelSubPop with the position stored in cancelSub; the result arrives in
        // cancelSubSuccess or showFails.
        mPresenter.cancelSub(userEntity.id, adapter.getItem(position).id);
    }

    @Override
    public void changeSub(int position) {
        showToast("修改预约" + position);
    }

    @Override
    public void applyAfter(int position) {

    }

    @Override
    public void lookOrder(int position) {

    }

    @Override
    public void paid(int position) {

    }

    @Override
    public void deleteOrder(int position) {

    }

    @Override
    public void cancelPaid(int position) {

    }

    @Override
    public void goLook(int position) {

    }

    @Override
    public void cancelApply(int position) {

    }

    @Override
    public void rate(int position) {

    }

    @Override
    public void lookRate(int position) {

    }

    @Override
    public void againOrder(int position) {
        // Rebooking needs the full order, so this only requests the detail; getDetailSuccess then
        // opens the booking page.
        mPresenter.getOrderDetail(userEntity.id, adapter.getItem(position).id);
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // The detail screen gets the row's order id under the key order_id.
        bundle.putInt("order_id", adapter.getItem(position).id);
        startActivity(OrderDetailActivity.class, bundle);
    }

    @Override
    public void getOrderSuccess(OrderListEntity entity, int requestType) {
        // A null or empty page counts as no more data and leaves offset unchanged.
        if (entity.list != null && entity.list.size() > 0) {
            // offset counts rows received: pages of 10 and then 10 give 20 for the next load more.
            offset = offset + entity.list.size();
            switch (requestType) {
                case REFRESH:
                case INIT:
                    adapter.replaceAll(entity.list);
                    break;
                case LOAD_MORE:
                    adapter.addAll(entity.list);
                    break;
            }
            recyclerView.loadSuccess(entity.list, requestType);
        } else {
            // An empty load more only ends the footer loading; an empty first load or refresh
            // still passes entity.list, which may be null here, to loadSuccess.
            if (requestType == LOAD_MORE) {
                recyclerView.loadMoreComplete();
            } else {
                recyclerView.loadSuccess(entity.list, requestType);
            }
        }
    }

    @Override
    public void cancelSubSuccess() {
        showToast(getString(R.string.cancel_success));
        // Reloads from the first page so the cancelled order's new state replaces the rows on
        // screen.
        onRefresh();
    }

    @Override
    public void changeSubSuccess() {

    }

    @Override
    public void cancelServiceSuccess() {

    }

    @Override
    public void deleteSuccess(int position) {

    }

    @Override
    public void getDetailSuccess(OrderDetailEntity entity) {
        //再次预约: 普通订单进 PersonalSubActivity, 专业订单进 ProfessionalSubActivity, "type" 2 表示按原订单预填
        SubConfirmEntity subConfirmEntity = new SubConfirmEntity();
        subConfirmEntity.observatory_id = entity.observatory_id;
        subConfirmEntity.observatoryName = entity.observatory;
        subConfirmEntity.time = entity.view_time;
        // The telescope travels as its own serializable ListBean next to subConfirmEntity.
        TelescopeEntity.ListBean telescopeEntity = new TelescopeEntity.ListBean();
        telescopeEntity.id = entity.telescope_id;
        telescopeEntity.name = entity.telescope;
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putString("total_price", entity.total_price);
        bundle.putSerializable("telescopeEntity", telescopeEntity);
        // subConfirmEntity is put into the bundle before its type-specific fields are set below;
        // the bundle holds the same object until the activity is started, so those later fields
        // are still sent.
        bundle.putSerializable("subConfirmEntity", subConfirmEntity);
        // order_type 1 copies the celestial-body fields from entity.normal; any other type is
        // treated as professional and reads entity.major plus the time zone.
        if (entity.order_type == 1) {
            subConfirmEntity.asterName = entity.normal.celestial_body;
            subConfirmEntity.celestial_body_id = entity.normal.celestial_body_id;
            subConfirmEntity.view_id = entity.normal.view_id;
            startActivity(PersonalSubActivity.class, bundle);
        } else {
            subConfirmEntity.telescope_id = entity.telescope_id;
            subConfirmEntity.target = entity.major.target;
            subConfirmEntity.telescope = entity.telescope;
            subConfirmEntity.view_duration_time = entity.major.view_duration_time;
            ObservatoryEntity observatoryEntity = new ObservatoryEntity();
            // Concatenating with "" gives time_zone's string form, so 8 becomes "8".
            observatoryEntity.time_zone = entity.time_zone + "";
            bundle.putSerializable("observatoryEntity", observatoryEntity);
            startActivity(ProfessionalSubActivity.class, bundle);
        }
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
        // A failed request ends the loading state; the rows shown stay, and the next page follows
        // them even after a failed refresh reset the offset.
        offset = adapter.getItemCount();
        recyclerView.loadSuccess();
    }
}
