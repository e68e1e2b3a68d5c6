/*
 * Two-button confirmation dialog whose texts and listener are supplied together through
 * setSomething, which can be called again to reuse the dialog with new texts. Both buttons share
 * onClick, which dismisses before looking at the listener and then dispatches on the clicked
 * view's id.
 */
package com.dratenia.android.widgets.pop;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dratenia.android.R;

/**
 * 确认弹框: 标题(可为空, 为空时不显示)、提示内容、取消和确定, 两个按钮都先关闭弹框再通知监听
 */
public class SelectionFrame extends Dialog implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvContent;
    private OnSelectionFrameClickListener mOnSelectionFrameClickListener;

    public SelectionFrame(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_selection);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    /**
     * Only null hides the title; an empty string keeps the title view visible with no text. The
     * listener is replaced on every call, including by null.
     */
    public void setSomething(String title, String content, OnSelectionFrameClickListener listener) {
        if (title == null) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        tvContent.setText(content);
        this.mOnSelectionFrameClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the null check means either button closes the dialog even when no
        // listener was given.
        dismiss();
        if (mOnSelectionFrameClickListener == null) return;
        switch (v.getId()) {
            case R.id.tv_cancel:
                mOnSelectionFrameClickListener.cancelClick();
                break;
            case R.id.tv_confirm:
                mOnSelectionFrameClickListener.confirmClick();
                break;
        }
    }

    public interface OnSelectionFrameClickListener {
        void confirmClick();

        void cancelClick();
    }
}
