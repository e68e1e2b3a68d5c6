/*
 * Single-choice list of cooperation directions. Each row is a radio button named after its entry,
 * and it is checked only when its position equals the stored selection. A tap stores that position
 * and redraws every row so the previous choice unchecks. getSelectorId then maps the stored
 * position back to the entry's id.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.CooperateEntity;

/**
 * 合作方向, 单选: 点一项选中它并取消其他项
 */
public class CooperationAdapter extends CommRecyclerAdapter<CooperateEntity.ListBean> {

    /**
     * -1 表示还没有选
     */
    private int selected = -1;

    public CooperationAdapter(Context context) {
        super(context, R.layout.item_cooperation);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, CooperateEntity.ListBean item, final int position) {
        RadioButton rbType = helper.getView(R.id.rb_type);
        rbType.setText(item.name);
        rbType.setChecked(position == selected);
        rbType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = position;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 选中的合作方向id, 没选时为null
     */
    public String getSelectorId() {
        // This covers both no choice and a selection left past the end after the data shrinks. For
        // example, selected 3 with two entries gives null.
        if (selected < 0 || selected >= mData.size()) {
            return null;
        }
        return mData.get(selected).id;
    }
}
