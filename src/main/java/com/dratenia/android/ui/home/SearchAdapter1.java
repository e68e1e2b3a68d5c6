/*
 * Adapter for the flattened search list: rows of type 0 are section titles, and every other type
 * is a result card. The layout id itself is used as the view type, which the activity's span
 * lookup compares against the title layout.
 */
package com.dratenia.android.ui.home;

import android.content.Context;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.SearchEntity;

public class SearchAdapter1 extends CommRecyclerAdapter<SearchEntity> {
    public SearchAdapter1(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        if (mData.get(position).type == 0) {
            return R.layout.item_text_title;
        } else {
            return R.layout.item_search;
        }
    }

    @Override
    public int getLayoutResId(SearchEntity subModel, int position) {
        // Mirrors the rule in getItemViewType, so a row's layout and its view type stay in step.
        if (subModel.type == 0) {
            return R.layout.item_text_title;
        } else {
            return R.layout.item_search;
        }
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final SearchEntity data, final int position) {
        if (data.type == 0) {
            helper.setText(R.id.text_tv, data.name);
        } else {
            helper.setText(R.id.tv_hot, data.name);
            helper.setImageUri(R.id.image_hot, data.src);
            // Only the image is clickable. The position captured at bind time goes to the
            // adapter's item listener, if one is set.
            helper.setOnClickListener(R.id.image_hot, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }
}
