/*
 * Binds one order into the shared item_order row layout. It fills the status, number, name, time,
 * price and image, and shows the delete and reorder buttons. The two buttons call whatever
 * OrderListener was handed to setOrderListener. A tap on the row body instead goes to the item
 * click listener kept by CommRecyclerAdapter.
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
 * 已关闭(已取消)订单的一行: 删除订单、再来一单。 点击按列表位置交给 OrderListener。
 */
public class OrderCloseAdapter extends CommRecyclerAdapter<OrderAllEntity> {

    /**
     * Null until setOrderListener is called; every button handler checks it, so taps before then
     * do nothing.
     */
    private OrderListener orderListener;

    public OrderCloseAdapter(Context context) {
        super(context, R.layout.item_order);
    }

    /**
     * Runs on every bind, including reuse of a recycled holder, so each visibility and listener is
     * set again here; buttons this adapter never touches keep the visibility the layout gives
     * them.
     */
    @Override
    public void onUpdate(BaseAdapterHelper helper, OrderAllEntity item, final int position) {
        helper.setText(R.id.tv_order_status_name, item.order_status_name);
        helper.setText(R.id.tv_order_number, item.order_no);
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_time, item.view_time);
        helper.setText(R.id.tv_price, item.real_price);
        helper.setImageUri(R.id.image, item.src);

        helper.setVisible(R.id.tv_delete, true);
        helper.setVisible(R.id.tv_again, true);

        // The captured position is the index at bind time. The list methods of CommRecyclerAdapter
        // all call notifyDataSetChanged, so rows are rebound and the index is refreshed after each
        // change made through them.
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
