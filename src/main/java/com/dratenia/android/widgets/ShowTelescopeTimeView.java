/*
 * 望远镜排期里一个时段的条: 空闲为灰色, 已被别人预约为红色, 自己预约的为主色
 */
package com.dratenia.android.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dratenia.android.R;
import com.dratenia.android.entity.TelescopeDataEntity;

import java.util.List;

/**
 * Fills its whole area with one colour chosen from the two lists; nothing else is drawn.
 */
public class ShowTelescopeTimeView extends View {

    /**
     * Either list may be null or empty; both cases count as no bookings.
     */
    private List<TelescopeDataEntity.ListBean.TiBean.TimeBean> used;
    private List<TelescopeDataEntity.ListBean.TiBean.TimeBean> checked;

    public ShowTelescopeTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 已被预约的时间
     */
    public void setData(List<TelescopeDataEntity.ListBean.TiBean.TimeBean> used) {
        // invalidate schedules onDraw, so the new list shows on the next frame.
        this.used = used;
        invalidate();
    }

    /**
     * 自己预约的时间
     */
    public void setUserData(List<TelescopeDataEntity.ListBean.TiBean.TimeBean> checked) {
        this.checked = checked;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Own bookings win: a slot with both lists non-empty is painted in the main colour, not
        // the used colour.
        if (checked != null && !checked.isEmpty()) {
            canvas.drawColor(ContextCompat.getColor(getContext(), R.color.c_main));
        } else if (used != null && !used.isEmpty()) {
            canvas.drawColor(Color.parseColor("#FF4B34"));
        } else {
            canvas.drawColor(Color.parseColor("#E0E0E0"));
        }
    }
}
