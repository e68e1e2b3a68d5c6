/*
 * Shows the title, time and content of one message that MessageActivity passes in its extras.
 */
package com.dratenia.android.ui.message;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.entity.MessageEntity;

public class MessageDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_introduce)
    TextView tvContent;

    @Override
    protected int createLayout() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void initViews() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Reads back the entity stored under "message"; with no extras at all, the text views
            // keep whatever the layout gives them.
            MessageEntity messageEntity = (MessageEntity) extras.getSerializable("message");
            tvTitle.setText(messageEntity.title);
            tvTime.setText(messageEntity.ctime);
            tvContent.setText(messageEntity.content);
        }
    }
}
