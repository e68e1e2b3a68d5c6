/*
 * Binds each information entity into an item_sj_infomation row with title, subtitle, time, a
 * rounded image and a view count formatted through NumUtils.getNum. A tap anywhere on the ll_sj
 * container reports the row position to the base adapter's itemClickListener.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.base.utils.NumUtils;
import com.dratenia.android.entity.InformationEntity;

public class SjInformationAdapter extends CommRecyclerAdapter<InformationEntity> {

    public SjInformationAdapter(Context context) {
        super(context, R.layout.item_sj_infomation);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, InformationEntity item, final int position) {
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_content, item.subtitle);
        // The numeric count goes through String.valueOf before getNum formats it for the view
        // label.
        helper.setText(R.id.tv_view, NumUtils.getInstance().getNum(String.valueOf(item.view_count)));
        helper.setText(R.id.tv_time, item.time);
        helper.setRounderImageUri(R.id.image, item.src);

        helper.setOnClickListener(R.id.ll_sj, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }
}
