/*
 * Shows each coupon in an item_yh row: the discount amount, the minimum spend it applies from, its
 * name and its end time.
 */
package com.dratenia.android.adapter;

import android.content.Context;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.YhEntity;

public class YhAdapter extends CommRecyclerAdapter<YhEntity.Yh> {

    public YhAdapter(Context context) {
        super(context, R.layout.item_yh);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, YhEntity.Yh item, int position) {
        helper.setText(R.id.tv_price, "￥" + getText(item.discount_price));
        helper.setText(R.id.tv_introduce, "满" + getText(item.target_price) + "可用");

        helper.setText(R.id.tv_title, item.name);
        helper.setText(R.id.tv_validity,item.end_time);
    }

    // 去掉金额的小数部分
    private String getText(String value){
        if(value.contains(".")){
            return value.split("\\.")[0];
        }
        return value;
    }
}
