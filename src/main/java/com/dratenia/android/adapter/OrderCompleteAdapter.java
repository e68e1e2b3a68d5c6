/*
 * Binds one order into the shared item_order row with rate, after-sale, delete and reorder
 * buttons. The rate button's label and the listener method it calls both follow comment_status.
 * The after-sale button shows for only one service_status value. Button taps go to the
 * OrderListener from setOrderListener, and a tap on the row body goes to CommRecyclerAdapter's
 * item click listener.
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
 * 已完成订单的一行: 评价(comment_status 0)/查看评价、申请售后(service_status 0)、删除订单、再来一单。 点击按列表位置交给 OrderListener。
 */
public class OrderCompleteAdapter extends CommRecyclerAdapter<OrderAllEntity> {

    /**
     * Null until setOrderListener is called; each handler returns early while it is null.
     */
    private OrderListener orderListener;

    public OrderCompleteAdapter(Context context) {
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

        helper.setVisible(R.id.tv_rate, true);
        // Example: comment_status 0 shows 评价, while 1 or any other value shows 查看评价.
        helper.setText(R.id.tv_rate, item.comment_status == 0 ? "评价" : "查看评价");
        // Set on every bind from the item, so a recycled holder that showed this button for an
        // earlier row hides it (GONE) when service_status is not 0.
        helper.setVisible(R.id.tv_apply_after, item.service_status == 0);
        helper.setVisible(R.id.tv_delete, true);
        helper.setVisible(R.id.tv_again, true);

        // Copied into a final local so the anonymous listener can read it; the click uses the
        // status from bind time. Example: a row bound with comment_status 1 calls
        // lookRate(position), not rate.
        final int commentStatus = item.comment_status;
        helper.setOnClickListener(R.id.tv_rate, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener == null) return;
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
