/*
 * Email entry dialog built entirely in its constructor: the layout is inflated, the input field is
 * looked up and both buttons route to onClick, so a caller only sets the listener and shows it.
 * onClick branches on the clicked view's id. Cancel always closes the dialog, while confirm closes
 * it only after a non-empty trimmed address. The listener may stay null, in which case the buttons
 * still close the dialog but nobody is told.
 */
package com.dratenia.android.widgets.pop;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.dratenia.android.R;

/**
 * 输入邮箱的弹框(我的页面绑定邮箱): 空内容不提交, 确定时把去掉首尾空格的邮箱交给监听
 */
public class EditDialog extends Dialog implements View.OnClickListener {

    private EditText edEmail;
    private OnSelectionFrameClickListener mOnSelectionFrameClickListener;

    public EditDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_edit);
        edEmail = findViewById(R.id.ed_email);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    /**
     * Optional; while it is null, cancel and a valid confirm still dismiss the dialog but notify
     * nobody.
     */
    public void setmOnSelectionFrameClickListener(OnSelectionFrameClickListener listener) {
        this.mOnSelectionFrameClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                if (mOnSelectionFrameClickListener != null) mOnSelectionFrameClickListener.cancelClick();
                break;
            case R.id.tv_confirm:
                String email = edEmail.getText().toString().trim();
                if (email.isEmpty()) {
                    Toast.makeText(getContext(), R.string.email_hint, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Dismissal comes before the callback, so the listener runs with the dialog
                // already closed.
                dismiss();
                if (mOnSelectionFrameClickListener != null) mOnSelectionFrameClickListener.confirmClick(email);
                break;
        }
    }

    public interface OnSelectionFrameClickListener {
        void confirmClick(String email);

        void cancelClick();
    }
}
