/*
 * Shows the user's orders in a paged list, fetched through PaidPresenter with the fixed value 1 as
 * the second argument. Paying opens the confirm screen for the order, and cancelling sends the
 * cancel request at once, with no prompt. offset counts the rows fetched: it is reset on refresh,
 * advanced by each non-empty reply, and set back to the row count after a failure. The list is
 * refetched from the first page each time the fragment becomes visible again and after a
 * successful cancel.
 */
package com.dratenia.android.ui.order.view;

import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.OrderPaidAdapter;
import com.dratenia.android.base.BaseLazyFragment;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.listener.RefreshListener;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.entity.OrderAllEntity;
import com.dratenia.android.entity.OrderListEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.listener.OrderListener;
import com.dratenia.android.ui.order.OrderContract;
import com.dratenia.android.ui.order.presenter.PaidPresenter;
import com.dratenia.android.ui.orderdetail.view.OrderDetailActivity;
import com.dratenia.android.ui.subscribe.view.ConfirmSubActivity;
import com.dratenia.android.utils.UserHelper;

public class OrderPaidFragment extends BaseLazyFragment<PaidPresenter> implements OnItemClickListener,
        OrderContract.PaidView,OrderListener,RefreshListener{
    @BindView(R.id.recycle_order_paid)
    CommRecyclerView recyclerView;
    private OrderPaidAdapter adapter;
    private UserEntity userEntity;
    /**
     * Rows already fetched for this list, sent as the start of the next page.
     */
    private int offset=0;
    @Override
    protected int createLayout() {
        return R.layout.fragment_order_paid;
    }

    @Override
    protected PaidPresenter createPresenter() {
        return new PaidPresenter();
    }

    @Override
    public void initViews() {
        // The user read here supplies the id for every request, so this must run before lazyLoad.
        userEntity= UserHelper.getUserInfo(getContext());
        adapter=new OrderPaidAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOrderListener(this);
        recyclerView.setRefreshListener(this);
        adapter.setItemClickListener(this);
    }

    @Override
    protected void lazyLoad() {
        recyclerView.loadStart();
        setData(INIT);
    }

    // requestType: 1 refresh, 2 first load, 3 load more
    private void setData(int requestType){
        // The request type comes back unchanged in getOrderSuccess, which uses it to replace or
        // append rows.
        mPresenter.getOrder(userEntity.id, 1,offset,requestType);
    }
    @Override
    public void onRefresh() {
        offset=0;
        setData(REFRESH);
    }

    @Override
    public void onLoadMore() {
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
        //支付
        Bundle bundle=new Bundle();
        // The confirm screen takes the id under "orderId", unlike the "order_id" key the detail
        // screen reads.
        bundle.putInt("orderId",adapter.getItem(position).id);
        startActivity(ConfirmSubActivity.class,bundle);
    }

    @Override
    public void cancelPaid(int position) {
        //取消
        mPresenter.cancelSub(userEntity.id,adapter.getItem(position).id);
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
    public void deleteOrder(int position) {

    }


    @Override
    public void changeSub(int position) {
    }

    @Override
    public void cancelSub(int position) {
    }

    @Override
    public void againOrder(int position) {

    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle=new Bundle();
        bundle.putInt("order_id",adapter.getItem(position).id);
        startActivity(OrderDetailActivity.class,bundle);
    }

    @Override
    public void getOrderSuccess(OrderListEntity entity, int requestType) {
        if (entity.list!=null&&entity.list.size()>0){
            // Example: a refresh of 8 rows gives offset 8, and a load-more of 8 more gives 16.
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
    public void onUserVisible() {
        super.onUserVisible();
        // Coming back into view always refetches from the first page, so orders paid or cancelled
        // elsewhere drop out.
        onRefresh();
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
    public void cancelSubSuccess() {
        showToast(getString(R.string.cancel_success));
        // Refetches from the first page, since the cancel reply does not say which row to remove.
        onRefresh();
    }

}
