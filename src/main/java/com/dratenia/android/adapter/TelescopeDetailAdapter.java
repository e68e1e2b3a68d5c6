/*
 * Shows one day per item_telescope_detail row, with its week label and date. Below that, it
 * inflates one child per TiBean with the slot title, start and end times, and a
 * ShowTelescopeTimeView fed the used and checked data. The children are rebuilt on every bind.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.TelescopeDataEntity;
import com.dratenia.android.widgets.ShowTelescopeTimeView;

public class TelescopeDetailAdapter extends CommRecyclerAdapter<TelescopeDataEntity.ListBean> {

    private Context mContext;

    public TelescopeDetailAdapter(Context context) {
        super(context, R.layout.item_telescope_detail);
        this.mContext = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, TelescopeDataEntity.ListBean item, int position) {
        helper.setText(R.id.tv_title, item.cweek);
        helper.setText(R.id.tv_time, item.cdate);

        LinearLayout linearLayout = helper.getView(R.id.ll_data);
        // A recycled row still holds the previous day's children, so they are cleared before
        // adding; without this, slots would pile up across binds.
        linearLayout.removeAllViews();
        // item.ti must not be null; an empty list just leaves the row with no slots.
        for (TelescopeDataEntity.ListBean.TiBean tiBean : item.ti) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_item_telescope_detail1, null);
            ((TextView) view.findViewById(R.id.tv_title)).setText(tiBean.title);
            ((TextView) view.findViewById(R.id.tv_time1)).setText(tiBean.start);
            ((TextView) view.findViewById(R.id.tv_time2)).setText(tiBean.end);
            ShowTelescopeTimeView showTelescopeTimeView = view.findViewById(R.id.show_view);
            showTelescopeTimeView.setData(tiBean.used);
            showTelescopeTimeView.setUserData(tiBean.checked);
            linearLayout.addView(view);
        }
    }
}
