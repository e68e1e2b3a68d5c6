/*
 * Loading dialog built in code, without a layout file. A ProgressBar and a text line sit in a
 * centered LinearLayout, and R.string.loading is shown until setMessage replaces it.
 */
package com.dratenia.android.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dratenia.android.R;

/**
 * 加载框: 转圈和一行文字
 */
public class LoadingDialog extends Dialog {

    private TextView tvMessage;

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        // These padding values are pixels, not dp.
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        tvMessage = new TextView(context);
        tvMessage.setText(R.string.loading);
        layout.addView(tvMessage);
        setContentView(layout);
        // Only outside touches are blocked; the back key can still cancel, since the dialog stays
        // cancelable.
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }
}
