/*
 * Binds orders to rows showing the status name, order number, item name, view time, price and
 * image. It then works out which action buttons to show from closed, pay_status, order_status,
 * service_status and comment_status. Each button passes the row position to the matching
 * OrderListener method, and a tap on ll_order goes to itemClickListener. The rate button picks
 * rate or lookRate from the comment status captured at bind time.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.OrderAllEntity;
import com.dratenia.android.listener.OrderListener;

/**
 * 全部订单的一行: 按订单的状态字段(closed, pay_status, order_status, service_status, comment_status)
 * 显示可用的按钮, 点击交给 OrderListener(按列表位置)。
 */
public class OrderAllAdapter extends CommRecyclerAdapter<OrderAllEntity> {

    private OrderListener orderListener;

    public OrderAllAdapter(Context context) {
        super(context, R.layout.item_order);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, OrderAllEntity item, final int position) {
        helper.setText(R.id.tv_order_status_name, item.order_status_name);
        helper.setText(R.id.tv_order_number, item.order_no);
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_time, item.view_time);
        helper.setText(R.id.tv_price, item.real_price);
        helper.setImageUri(R.id.image, item.src);

        // closed == 1 overrides payment. A closed order counts as neither unpaid nor paid, so only
        // delete and order-again are shown for it.
        boolean closed = item.closed == 1;
        // A pay_status other than 0 or 1 makes an open order neither unpaid nor paid, which hides
        // every button except none.
        boolean unpaid = !closed && item.pay_status == 0;
        boolean paid = !closed && item.pay_status == 1;
        // after means order_status 5 with service_status 1, and complete means order_status 5 with
        // service_status 0. Any other service_status at status 5 is neither.
        boolean after = paid && item.order_status == 5 && item.service_status == 1;
        // For example, closed 0, pay_status 1, order_status 5 and service_status 0 is complete. It
        // shows 查看结果, rate, apply-after, delete and again, and hides order detail.
        boolean complete = paid && item.order_status == 5 && item.service_status == 0;
        // 待支付: 取消订单 / 去支付
        helper.setVisible(R.id.tv_cancel_paid, unpaid);
        helper.setVisible(R.id.tv_paid, unpaid);
        // 已预约(观测时间未到): 修改预约 / 取消预约
        helper.setVisible(R.id.tv_change_sub, paid && item.order_status == 1);
        helper.setVisible(R.id.tv_cancel_sub, paid && item.order_status == 1);
        // 观测中: 进入观测; 已完成: 查看结果
        helper.setVisible(R.id.tv_go_look, paid && (item.order_status == 2 || item.order_status == 5));
        helper.setText(R.id.tv_go_look, item.order_status == 5 ? "查看结果" : "进入观测");
        // Order detail shows for every paid order except completed ones. For example, a paid order
        // at status 5 with service_status 1 still shows it.
        helper.setVisible(R.id.tv_look_order, paid && !complete);
        // 已完成: 评价(comment_status 0) / 查看评价, 申请售后, 删除
        helper.setVisible(R.id.tv_rate, complete);
        // The label is set even when the button is hidden, so a recycled row never keeps an
        // earlier order's text.
        helper.setText(R.id.tv_rate, item.comment_status == 0 ? "评价" : "查看评价");
        helper.setVisible(R.id.tv_apply_after, complete);
        helper.setVisible(R.id.tv_cancel_apply, after);
        helper.setVisible(R.id.tv_delete, closed || complete);
        // Order-again needs a closed order or a paid one past status 1. A paid order at status 2
        // shows it, but one at status 1 does not.
        helper.setVisible(R.id.tv_again, closed || (paid && item.order_status > 1));

        // Copied into a final local so the click handler acts on the comment status the row was
        // bound with.
        final int commentStatus = item.comment_status;
        helper.setOnClickListener(R.id.tv_cancel_paid, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) orderListener.cancelPaid(position);
            }
        });
        helper.setOnClickListener(R.id.tv_paid, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) orderListener.paid(position);
            }
        });
        helper.setOnClickListener(R.id.tv_change_sub, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) orderListener.changeSub(position);
            }
        });
        helper.setOnClickListener(R.id.tv_cancel_sub, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) orderListener.cancelSub(position);
            }
        });
        helper.setOnClickListener(R.id.tv_go_look, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) orderListener.goLook(position);
            }
        });
        helper.setOnClickListener(R.id.tv_look_order, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) orderListener.lookOrder(position);
            }
        });
        helper.setOnClickListener(R.id.tv_rate, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener == null) return;
                // 0 means the order is not yet rated. Any other value opens the existing rating.
                if (commentStatus == 0) {
                    orderListener.rate(position);
                } else {
                    orderListener.lookRate(position);
                }
            }
        });
        helper.setOnClickListener(R.id.tv_apply_after, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) orderListener.applyAfter(position);
            }
        });
        helper.setOnClickListener(R.id.tv_cancel_apply, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) orderListener.cancelApply(position);
            }
        });
        helper.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) orderListener.deleteOrder(position);
            }
        });
        helper.setOnClickListener(R.id.tv_again, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) orderListener.againOrder(position);
            }
        });
        helper.setOnClickListener(R.id.ll_order, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) itemClickListener.onItemClick(position);
            }
        });
    }

    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }
}
