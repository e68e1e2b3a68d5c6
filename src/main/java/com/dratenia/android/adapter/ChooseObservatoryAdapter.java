/*
 * 预约时选择天文台的列表: 图片、名称、地址, 点整行选中
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.ObservatoryEntity;

/**
 * Each row shows the observatory's src image, name and address. The choice itself is made by
 * whoever registers itemClickListener.
 */
public class ChooseObservatoryAdapter extends CommRecyclerAdapter<ObservatoryEntity> {

    public ChooseObservatoryAdapter(Context context) {
        super(context, R.layout.item_choose_observatory);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, ObservatoryEntity item, final int position) {
        helper.setImageUri(R.id.image, item.src);
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_address, item.address);
        helper.setOnClickListener(R.id.ll_observatory, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is bound, so it indexes the list the adapter
                // was filled with. If no listener is set, the tap does nothing.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }
}
