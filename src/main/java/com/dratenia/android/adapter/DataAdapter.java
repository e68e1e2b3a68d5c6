/*
 * Binds observation-data entries to rows showing the target, the observatory, the view time, the
 * first result image when there is one, and a count of results. The share button passes the row
 * position to the YhListener set through setYhListener.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.DataEntity;
import com.dratenia.android.listener.YhListener;

/**
 * 我的观测数据的一行: 目标、天文台|望远镜、观测时间和拍到的第一张图片, 分享按钮交给 YhListener.onShare。
 * type 0 普通, 1 专业(两种行一样显示)。
 */
public class DataAdapter extends CommRecyclerAdapter<DataEntity> {

    private YhListener yhListener;

    public DataAdapter(Context context, int type) {
        super(context, R.layout.item_data);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, DataEntity item, final int position) {
        helper.setText(R.id.tv_name, item.target_name);
        helper.setText(R.id.tv_observatory, item.observatory_name);
        helper.setText(R.id.tv_time, item.view_time);
        // A null or empty result list hides the image view, so index 0 is read only when at least
        // one result exists.
        boolean hasResult = item.result != null && item.result.size() > 0;
        helper.setVisible(R.id.image, hasResult);
        if (hasResult) {
            helper.setImageUri(R.id.image, item.result.get(0));
        }
        // This uses the same null check, so a null list shows 共0张 and three results show 共3张.
        helper.setText(R.id.tv_count, "共" + (item.result == null ? 0 : item.result.size()) + "张");
        helper.setOnClickListener(R.id.tv_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens on share until setYhListener has been called.
                if (yhListener != null) yhListener.onShare(position);
            }
        });
    }

    public void setYhListener(YhListener yhListener) {
        this.yhListener = yhListener;
    }
}
