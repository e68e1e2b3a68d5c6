/*
 * Shows a centered confirm dialog with a tips text and cancel and confirm buttons. Touches outside
 * neither close it nor pass through. Cancel only closes it. Confirm closes it and then reports the
 * stored position and type to the TipsListener, but only once a position has been set. DELETE and
 * CANCEL_SERVICE are values callers can give to setType; the dialog hands the type back unchanged.
 */
package com.dratenia.android.widgets.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dratenia.android.R;

import razerdp.basepopup.BasePopupWindow;

public class TipsPop extends BasePopupWindow implements View.OnClickListener {
    public static final int DELETE = 1;
    public static final int CANCEL_SERVICE = 2;

    private TextView tvTips;
    private TextView tvCancel;
    private TextView tvConfirm;
    /**
     * -1 means no position has been set; a confirm then closes the dialog without a callback. The
     * field is never reset, so a value set for one show carries into the next.
     */
    private int position = -1;
    /**
     * Handed to the listener unchanged, so it stays -1 unless setType was called.
     */
    private int type = -1;
    private TipsListener tipsListener;

    public TipsPop(Context context) {
        super(context);
        setContentView(onCreateContentView());
        setPopupGravity(Gravity.CENTER);
        setOutSideDismiss(false);
        setOutSideTouchable(false);
        init();
    }

    private void init() {
        tvTips = findViewById(R.id.tv_tips);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);

        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTips(String tips) {
        tvTips.setText(tips);
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_tips);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel and confirm views are given this listener in init, so these two cases
        // cover every click.
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Closing the dialog comes before the position check, so confirm always closes it
                // even when no callback follows.
                dismiss();
                if (position == -1) return;
                if (tipsListener != null) tipsListener.confirm(position, type);
                break;
        }
    }

    public interface TipsListener {
        void confirm(int position, int type);
    }

    public void setTipsListener(TipsListener tipsListener) {
        this.tipsListener = tipsListener;
    }
}
