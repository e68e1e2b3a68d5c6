/*
 * Observatory list row (ObservatoryActivity, home tab): image, name and address; the whole row
 * takes taps.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.ObservatoryEntity;

/**
 * Rows show the observatory's name, address and src image. The tap handler is on ll_observatory
 * and passes the bound position to the inherited itemClickListener.
 */
public class ObservatoryAdapter extends CommRecyclerAdapter<ObservatoryEntity> {

    public ObservatoryAdapter(Context context) {
        super(context, R.layout.item_observatory);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, ObservatoryEntity item, final int position) {
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_address, item.address);
        helper.setImageUri(R.id.image, item.src);
        helper.setOnClickListener(R.id.ll_observatory, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped until a listener is set. The position is fixed at bind time, so
                // it refers to the list as it was when this row was last bound.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }
}
