/*
 * Binds message entries to rows showing the title, creation time and content. A tap on ll_message
 * goes to the inherited itemClickListener with the row position.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.MessageEntity;

/**
 * 消息列表: 标题、时间和内容摘要, 点整行打开详情
 */
public class MessageAdapter extends CommRecyclerAdapter<MessageEntity> {

    public MessageAdapter(Context context) {
        super(context, R.layout.item_message);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, MessageEntity item, final int position) {
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_time, item.ctime);
        // The full content string is set, and any shortening to a summary is left to the layout.
        helper.setText(R.id.tv_content, item.content);
        helper.setOnClickListener(R.id.ll_message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener is set, the tap is dropped.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }
}
