/*
 * Binds activity entities to list rows that show the src image and the title. A tap anywhere on
 * ll_activity goes to the inherited itemClickListener with the row position.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.ActivityEntity;

/**
 * 活动列表的一行: 活动图片和标题, 点整行打开活动详情。
 */
public class ActivityAdapter extends CommRecyclerAdapter<ActivityEntity> {

    public ActivityAdapter(Context context) {
        super(context, R.layout.item_activity);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, ActivityEntity item, final int position) {
        helper.setImageUri(R.id.image, item.src);
        helper.setText(R.id.tv_title, item.title);
        helper.setOnClickListener(R.id.ll_activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional. Until one is set, taps are ignored.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }
}
