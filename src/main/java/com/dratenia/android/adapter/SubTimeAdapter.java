/*
 * Lists CtimeBean entries from the calendar library's NormalTimeEntity by name in the item_bin
 * layout. Tapping the text reports the row position to the base adapter's itemClickListener, and
 * the tap is skipped while that listener is null.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;

import com.ldf.calendar.model.NormalTimeEntity;
import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;

public class SubTimeAdapter extends CommRecyclerAdapter<NormalTimeEntity.ListBean.CtimeBean> {

    public SubTimeAdapter(Context context) {
        super(context, R.layout.item_bin);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, NormalTimeEntity.ListBean.CtimeBean item, int position) {
        helper.setText(R.id.tv_content, item.name);
        helper.setOnClickListener(R.id.tv_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }
}
