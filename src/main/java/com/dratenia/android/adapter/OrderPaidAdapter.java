/*
 * Binds each order entity into an item_order_paid row and turns taps into callbacks. The cancel
 * and pay buttons go to the OrderListener given through setOrderListener. A tap on the whole row
 * goes to the base adapter's itemClickListener. Every callback carries only the row position.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.OrderAllEntity;
import com.dratenia.android.listener.OrderListener;

public class OrderPaidAdapter extends CommRecyclerAdapter<OrderAllEntity> {

    /**
     * Each handler reads this field at click time rather than at bind time, so a listener set
     * after the rows are drawn still gets taps; while it is null, taps are ignored.
     */
    private OrderListener orderListener;

    public OrderPaidAdapter(Context context) {
        super(context, R.layout.item_order_paid);
    }

    @Override
    public void onUpdate(final BaseAdapterHelper helper, OrderAllEntity item, final int position) {
        helper.setText(R.id.tv_order_status_name, item.order_status_name);
        helper.setText(R.id.tv_order_number, item.order_no);
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_time, item.view_time);
        helper.setText(R.id.tv_price, item.real_price);
        helper.setImageUri(R.id.image, item.src);

        helper.setOnClickListener(R.id.tv_cancel_sub, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    orderListener.cancelPaid(position);
                }
            }
        });
        helper.setOnClickListener(R.id.tv_paid, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    orderListener.paid(position);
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
    }

    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }
}
