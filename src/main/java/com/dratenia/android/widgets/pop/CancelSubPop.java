/*
 * Centred confirm dialog for cancelling a booking, which taps outside cannot close. The caller
 * sets the tip text and a list position, then shows it. Cancel only dismisses. Confirm dismisses,
 * then reports the position to CancelSubListener if a listener is set and the position is not -1.
 */
package com.dratenia.android.widgets.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dratenia.android.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 取消预约确认框: 显示传入的提示(手续费比例), 确认时把保存的列表位置交给 CancelSubListener。
 */
public class CancelSubPop extends BasePopupWindow implements View.OnClickListener {

    private TextView tvTips;
    /**
     * -1 表示没有设置位置, 确认时只关闭不回调。
     */
    private int position = -1;
    private CancelSubListener cancelSubListener;

    public CancelSubPop(Context context) {
        super(context);
        setContentView(onCreateContentView());
        setPopupGravity(Gravity.CENTER);
        setOutSideDismiss(false);
        setOutSideTouchable(false);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_cancel_sub);
    }

    public void setPosition(int position) {
        // Not reset after confirm, so a reused popup reports the same position unless it is set
        // again.
        this.position = position;
    }

    public void setTips(String tips) {
        // Usable any time after construction, because tvTips is found in the constructor.
        tvTips.setText(tips);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Dismiss runs before the callback, so the popup is already closing when the
                // listener acts on the position.
                dismiss();
                if (position == -1) return;
                if (cancelSubListener != null) cancelSubListener.cancel(position);
                break;
        }
    }

    public interface CancelSubListener {
        void cancel(int position);
    }

    public void setCancelSubListener(CancelSubListener cancelSubListener) {
        this.cancelSubListener = cancelSubListener;
    }
}
