/*
 * Binds each order entity into an item_order_sub row, filling status, order number, name, time,
 * price and image, then wires four tap targets. Change, cancel and tv_yue go to the OrderListener
 * as changeSub, cancelSub and againOrder. The ll_order row goes to the base adapter's
 * itemClickListener. Each of them passes just the bound position.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.OrderAllEntity;
import com.dratenia.android.listener.OrderListener;

public class OrderSubAdapter extends CommRecyclerAdapter<OrderAllEntity> {

    /**
     * Set through setOrderListener; while it is null, the change, cancel and tv_yue buttons do
     * nothing, since each handler checks it first.
     */
    private OrderListener orderListener;

    public OrderSubAdapter(Context context) {
        super(context, R.layout.item_order_sub);
    }

    @Override
    public void onUpdate(final BaseAdapterHelper helper, OrderAllEntity item, final int position) {
        helper.setText(R.id.tv_order_status_name, item.order_status_name);
        helper.setText(R.id.tv_order_number, item.order_no);
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_time, item.view_time);
        helper.setText(R.id.tv_price,item.real_price);
        helper.setImageUri(R.id.image, item.src);

        // Each handler reads orderListener when clicked, not at bind time, so a listener set after
        // the rows are drawn still receives taps.
        helper.setOnClickListener(R.id.tv_change_sub, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    orderListener.changeSub(position);
                }
            }
        });
        helper.setOnClickListener(R.id.tv_cancel_sub, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    orderListener.cancelSub(position);
                }
            }
        });
        helper.setOnClickListener(R.id.ll_order, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        // The tv_yue button reports through againOrder on the same listener, so one OrderListener
        // receives all three order actions.
        helper.setOnClickListener(R.id.tv_yue, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    orderListener.againOrder(position);
                }
            }
        });
    }

    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }
}
