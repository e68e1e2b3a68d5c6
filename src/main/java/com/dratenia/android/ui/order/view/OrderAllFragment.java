/*
 * Shows the user's orders of every status in a paged, pull-to-refresh list, and turns each row
 * action into a popup, a presenter request or a new screen. Pages are requested with status filter
 * 0 and the current offset. getOrderSuccess grows the offset and either replaces or appends
 * adapter rows depending on the load type, while deleteSuccess and showFails adjust it afterwards.
 * The two TipsPop actions share one popup whose type decides what confirm does. The select field
 * records whether a detail request came from goLook or againOrder, so getDetailSuccess can choose
 * where to go.
 */
package com.dratenia.android.ui.order.view;

import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.OrderAllAdapter;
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
import com.dratenia.android.ui.data.DataActivity;
import com.dratenia.android.ui.order.OrderContract;
import com.dratenia.android.ui.order.presenter.AllPresenter;
import com.dratenia.android.ui.orderdetail.WebViewActivity;
import com.dratenia.android.ui.orderdetail.view.OrderDetailActivity;
import com.dratenia.android.ui.subscribe.view.ConfirmSubActivity;
import com.dratenia.android.ui.subscribe.view.PersonalSubActivity;
import com.dratenia.android.ui.subscribe.view.ProfessionalSubActivity;
import com.dratenia.android.utils.UserHelper;
import com.dratenia.android.widgets.pop.CancelSubPop;
import com.dratenia.android.widgets.pop.TipsPop;

/**
 * Registers itself as the adapter's row-action and item-click listener, the list's refresh
 * listener and the listener of both popups, so all user input comes back through this class.
 */
public class OrderAllFragment extends BaseLazyFragment<AllPresenter> implements TipsPop.TipsListener,
        CancelSubPop.CancelSubListener, OrderContract.AllView, OrderListener, RefreshListener, OnItemClickListener {

    @BindView(R.id.recycle_order_all)
    CommRecyclerView recyclerView;

    private OrderAllAdapter adapter;

    private UserEntity userEntity;

    /**
     * Number of rows already fetched, sent as the start of the next page; reset to 0 by onRefresh
     * and advanced by the size of each non-empty page.
     */
    private int offset = 0;
    /**
     * Created on first use and shared by cancelApply and deleteOrderForService; each caller sets
     * position, type and text before showing it, so confirm sees the latest request.
     */
    private TipsPop tipsPop;//提示
    private CancelSubPop cancelSubPop;//取消预约

    @Override
    protected int createLayout() {
        return R.layout.fragment_order_all;
    }

    @Override
    protected AllPresenter createPresenter() {
        return new AllPresenter();
    }

    @Override
    public void initViews() {
        // Read once and kept; every presenter request below except goLook takes the user id from
        // this copy.
        userEntity = UserHelper.getUserInfo(getContext());
        adapter = new OrderAllAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOrderListener(this);
        recyclerView.setRefreshListener(this);
        adapter.setItemClickListener(this);


    }

    @Override
    protected void lazyLoad() {
        // Puts the list into its loading state before the first page request, which the result
        // callbacks end through loadSuccess.
        recyclerView.loadStart();
        setData(INIT);
    }

    // loadType: 1 refresh, 2 first load, 3 load more
    private void setData(int loadType) {
        // Passes status filter 0, where OrderCloseFragment passes 4 to the same presenter; the
        // offset marks where the page starts.
        mPresenter.getOrder(userEntity.id, 0, offset, loadType);
    }

    @Override
    public void onRefresh() {
        // Reloads from the first row; getOrderSuccess then replaces the rows because the load type
        // is REFRESH.
        offset = 0;
        setData(REFRESH);
    }

    @Override
    public void onLoadMore() {
        // Keeps the offset unchanged, so the next page begins right after the rows counted so far.
        setData(LOAD_MORE);
    }


    @Override
    public void changeSub(int position) {
        showToast("修改预约" + position);
    }


    @Override
    public void rate(int position) {
        //评论
        showToast("评价" + position);


    }

    @Override
    public void lookRate(int position) {
        //查看评论
        showToast("查看评价" + position);

    }

    @Override
    public void applyAfter(int position) {
        //申请售后
        Bundle bundle = new Bundle();
        // Each action reads the order id from the adapter row at the given position, so the
        // position must still match a row when the callback runs.
        bundle.putInt("order_id", adapter.getItem(position).id);
        startActivity(ApplyOrderActivity.class, bundle);
    }

    @Override
    public void cancelApply(int position) {
        //取消申请
        if (tipsPop == null) {
            tipsPop = new TipsPop(getContext());
            tipsPop.setTipsListener(this);
        }
        // Position and type are stored on the popup and handed back to confirm, which uses the
        // type to pick cancelService.
        tipsPop.setPosition(position);
        tipsPop.setType(TipsPop.CANCEL_SERVICE);
        tipsPop.setTips(getString(R.string.cancel_service_tips));
        // Showing is skipped while the host activity is finishing or the popup is already up, so a
        // repeated tap does not open it twice.
        if (!getActivity().isFinishing() && !tipsPop.isShowing())
            tipsPop.showPopupWindow();

    }

    @Override
    public void paid(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("orderId", adapter.getItem(position).id);
        startActivity(ConfirmSubActivity.class, bundle);
    }

    @Override
    public void cancelSub(int position) {
        //取消预约
        if (cancelSubPop == null) {
            cancelSubPop = new CancelSubPop(getContext());
            cancelSubPop.setCancelSubListener(this);
        }
        // The popup hands this position back to cancel, which sends the cancellation for that
        // row's order.
        cancelSubPop.setPosition(position);
        cancelSubPop.setTips("50");
        if (!getActivity().isFinishing() && !cancelSubPop.isShowing())
            cancelSubPop.showPopupWindow();
    }

    @Override
    public void cancelPaid(int position) {
        // Sends the same cancellation request as cancel, but without a confirming popup;
        // cancelSubSuccess then refreshes the list.
        mPresenter.cancelSub(userEntity.id, adapter.getItem(position).id);
    }

    @Override
    public void deleteOrder(int position) {
        //删除预约
        deleteOrderForService(position);


    }

    @Override
    public void goLook(int position) {
        //进入观测
        UserEntity userEntity = UserHelper.getUserInfo(getContext());
        if (userEntity == null) return;
        // Marks the detail request as coming from goLook, so getDetailSuccess opens an observation
        // screen instead of a new booking.
        select = 2;
        mPresenter.getOrderDetail(userEntity.id, adapter.getItem(position).id);

    }


    @Override
    public void lookOrder(int position) {
        //查看详情
        Bundle bundle = new Bundle();
        bundle.putInt("order_id", adapter.getItem(position).id);
        startActivity(OrderDetailActivity.class, bundle);
    }

    /**
     * Set just before each getOrderDetail call and read when the answer arrives in
     * getDetailSuccess; 2 means goLook, any other value a rebooking.
     */
    int select;
    @Override
    public void againOrder(int position) {
        //再次预约
        select = 1;
        mPresenter.getOrderDetail(userEntity.id, adapter.getItem(position).id);
    }

    @Override
    public void confirm(int position, int type) {
        // Dispatches on the type last set on the shared popup by whichever action opened it.
        switch (type) {
            case TipsPop.DELETE:
                //删除
                mPresenter.deleteOrder(userEntity.id, adapter.getItem(position).id,position);
                break;
            case TipsPop.CANCEL_SERVICE:
                //取消售后
                mPresenter.cancelService(userEntity.id, adapter.getItem(position).id);
                break;
            default:
                break;
        }

    }

    private void deleteOrderForService(int position) {
        if (tipsPop == null) {
            tipsPop = new TipsPop(getContext());
            tipsPop.setTipsListener(this);
        }
        tipsPop.setPosition(position);
        tipsPop.setType(TipsPop.DELETE);
        tipsPop.setTips(getString(R.string.delete_tips));
        if (!getActivity().isFinishing() && !tipsPop.isShowing())
            tipsPop.showPopupWindow();
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("order_id", adapter.getItem(position).id);
        startActivity(OrderDetailActivity.class, bundle);
    }

    @Override
    public void getOrderSuccess(OrderListEntity entity, int loadType) {
        // Only a non-empty page moves the offset and changes the adapter.
        if (entity.list != null && entity.list.size() > 0) {
            for (int i = 0; i < entity.list.size(); i++) {
                if ((entity.list.get(i).pay_status != 0) || entity.list.get(i).service_status != 0 || entity.list.get(i).order_status != 0 || entity.list.get(i).comment_status != 0
                        || entity.list.get(i).refund_status != 0) {
                    if (entity.list.get(i).order_status == 1 || entity.list.get(i).order_status == 3 || entity.list.get(i).order_status == 4) {
                        continue;
                    }
                    if (entity.list.get(i).service_status == 4) {
                        continue;
                    }
                    continue;
                } else {
                    continue;
                }


            }

            // Example: after a first page of 10 rows and a second of 10, the offset is 20, and the
            // next load-more asks from row 20.
            offset += entity.list.size();
            // INIT and REFRESH both replace the rows, and LOAD_MORE appends them.
            if (loadType == REFRESH || loadType == INIT) {
                adapter.replaceAll(entity.list);
            } else if (loadType == LOAD_MORE) {
                adapter.addAll(entity.list);
            }
            recyclerView.loadSuccess(entity.list, loadType);
        } else {
            // An empty load-more ends paging through loadMoreComplete; an empty first load or
            // refresh still goes to loadSuccess, leaving the adapter rows untouched.
            if (loadType == LOAD_MORE)
                recyclerView.loadMoreComplete();
            else
                recyclerView.loadSuccess(entity.list, loadType);

        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Reloads from offset 0 each time the fragment becomes visible to the user again.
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
        showToast(getString(R.string.cancel_success));
        // Reloads from the first row so the cancelled order shows its new state.
        onRefresh();
    }


    @Override
    public void deleteSuccess(int position) {
        // Uses the position carried through the presenter since confirm; for example, with an
        // offset of 20, deleting one row makes the next page start at 19.
        OrderAllEntity entity = adapter.getItem(position);
        adapter.remove(entity);
        // The row is gone on the server too, so the next page starts one earlier.
        offset--;
        // Redraws the whole list after the removal.
        adapter.notifyDataSetChanged();
        showToast(getString(R.string.delete_success));
    }


    @Override
    public void cancelServiceSuccess() {
        showToast(getString(R.string.cancel_success));
        onRefresh();
    }

    @Override
    public void getDetailSuccess(OrderDetailEntity entity) {

        // 2 means the request came from goLook; anything else came from againOrder.
        if (select == 2) {

            // Order status 2 opens the order's web page when it has a non-empty URL, status 5
            // opens DataActivity, and any other status does nothing.
            if (entity.order_status == 2) {

                if (entity != null && entity.web_url != null && !entity.web_url.isEmpty()) {
                    WebViewActivity.start(getContext(), entity.web_url);
                }



            } else if (entity.order_status == 5) {
                startActivity(DataActivity.class);
            }
        } else {

            // Order type 1 rebuilds a booking from the normal part of the detail and opens
            // PersonalSubActivity; any other type uses the major part and opens
            // ProfessionalSubActivity.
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
                // Both branches pass type 2, the total price and a telescope built from the
                // order's telescope id and name.
                bundle.putInt("type", 2);
                bundle.putString("total_price", entity.total_price);

                bundle.putSerializable("telescopeEntity", telescopeEntity);
                bundle.putSerializable("subConfirmEntity", confirmEntity);
                startActivity(PersonalSubActivity.class, bundle);
            } else {
                SubConfirmEntity confirmEntity = new SubConfirmEntity();
                confirmEntity.observatory_id = entity.observatory_id;
                confirmEntity.telescope_id = entity.telescope_id;
                confirmEntity.target = entity.major.target;
                confirmEntity.observatoryName = entity.observatory;
                confirmEntity.telescope = entity.telescope;
                confirmEntity.time = entity.view_time;
                confirmEntity.view_duration_time = entity.major.view_duration_time;
                TelescopeEntity.ListBean telescopeEntity = new TelescopeEntity.ListBean();
                telescopeEntity.id = entity.telescope_id;
                telescopeEntity.name = entity.telescope;

                ObservatoryEntity observatoryEntity = new ObservatoryEntity();
                // Concatenating with an empty string turns the time zone into text for the
                // observatory entity.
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

    @Override
    public void cancel(int position) {
        // Called by the cancel popup once the user agrees; sends the cancellation for that row's
        // order, and cancelSubSuccess then refreshes.
        mPresenter.cancelSub(userEntity.id, adapter.getItem(position).id);

    }


}
