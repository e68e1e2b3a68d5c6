/*
 * Lists telescopes in item_choose_tele rows with a name and a price whose unit depends on the
 * value set through setType. Each row has three actions. Choose reports the position to the base
 * adapter's itemClickListener, detail opens ComWebActivity with the telescope's describe value,
 * and look time starts TelescopeDetailActivity with the telescope id in the extras.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.TelescopeEntity;
import com.dratenia.android.ui.subscribe.view.TelescopeDetailActivity;
import com.dratenia.android.ui.web.ComWebActivity;

public class TelescopeAdapter extends CommRecyclerAdapter<TelescopeEntity.ListBean> {

    private Context mContext;
    /**
     * A value of 1 labels the price per use (次) and 2 per hour (小时). Any other value, including
     * the default 0, leaves tv_price unset, so setType should come before the rows are bound.
     */
    private int type;

    public TelescopeAdapter(Context context) {
        super(context, R.layout.item_choose_tele);
        this.mContext = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final TelescopeEntity.ListBean item, final int position) {
        helper.setText(R.id.tv_title, item.name);
        if (type == 1) {
            helper.setText(R.id.tv_price, "￥" + item.price + "/次");
        } else if (type == 2) {
            helper.setText(R.id.tv_price, "￥" + item.price + "/小时");
        }

        helper.setOnClickListener(R.id.tv_choose, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        helper.setOnClickListener(R.id.tv_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComWebActivity.start(mContext, item.describe,false);
            }
        });
        helper.setOnClickListener(R.id.tv_look_time, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id travels under the telescopeId key, which TelescopeDetailActivity has to
                // read with the same name.
                Bundle bundle = new Bundle();
                bundle.putInt("telescopeId", item.id);
                Intent intent = new Intent(mContext, TelescopeDetailActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }
}
