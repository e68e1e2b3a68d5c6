/*
 * Feedback screen with a single text field, where the confirm button only checks that the field is
 * non-empty before showing a toast and closing. The back button closes the screen directly.
 */
package com.dratenia.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dratenia.android.R;

public class FeedbackActivity extends Activity implements View.OnClickListener {
    private EditText edit_content;
    private TextView btn_confirm;
    private ImageView back_bt_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        init();
    }

    /**
     * Runs after setContentView so findViewById resolves; both buttons route to onClick, which
     * branches on the view id.
     */
    private void init() {
        edit_content = findViewById(R.id.edit_content);
        btn_confirm = findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);
        back_bt_id = findViewById(R.id.back_bt_id);
        back_bt_id.setOnClickListener(this::onClick);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_bt_id:
                finish();
                break;
            case R.id.btn_confirm:
                // Whitespace-only text passes this check, since TextUtils.isEmpty tests only for
                // null or zero length.
                if (TextUtils.isEmpty(edit_content.getText().toString())) {
                    Toast.makeText(this, "请输入您的意见", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                    // Finishes only on this branch, so an empty submission leaves the user on the
                    // screen to retry.
                    finish();
                }

                break;
        }
    }


}
