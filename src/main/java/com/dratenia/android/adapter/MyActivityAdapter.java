/*
 * Binds the user's signed-up activities to rows showing the title, address, hold time and a status
 * label, and sends a tap on ll_activity to itemClickListener with the row position. getStatus
 * turns the numeric status into its label.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.MyActivityEntity;

/**
 * 我报名的活动: 标题、地点、举办时间和状态, 点整行打开活动详情
 */
public class MyActivityAdapter extends CommRecyclerAdapter<MyActivityEntity.Entity> {

    public MyActivityAdapter(Context context) {
        super(context, R.layout.item_my_activity);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, MyActivityEntity.Entity item, final int position) {
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_address, item.address);
        helper.setText(R.id.tv_time, item.hold_time);
        // The status code is turned into text here rather than shown as a number.
        helper.setText(R.id.tv_status, getStatus(item.status));
        helper.setOnClickListener(R.id.ll_activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    // 1-进行中(报名中) 2-待举办(报名已截止) 3-待退款(已取消) 4-已结束
    private String getStatus(int status) {
        // Codes 1 to 4 have labels. Any other code, such as 0 or 5, gives an empty string, so the
        // status view shows nothing.
        switch (status) {
            case 1:
                return "进行中";
            case 2:
                return "待举办";
            case 3:
                return "待退款";
            case 4:
                return "已结束";
            default:
                return "";
        }
    }
}
