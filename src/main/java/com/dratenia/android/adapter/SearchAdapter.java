/*
 * Shows each search entity as an item_search tile with its name and image. Tapping the image, not
 * the name, reports the row position to the base adapter's itemClickListener, and nothing happens
 * while that listener is null.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.SearchEntity;

public class SearchAdapter extends CommRecyclerAdapter<SearchEntity> {

    public SearchAdapter(Context context) {
        super(context, R.layout.item_search);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, SearchEntity item, final int position) {
        helper.setText(R.id.tv_hot, item.name);
        helper.setImageUri(R.id.image_hot, item.src);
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
