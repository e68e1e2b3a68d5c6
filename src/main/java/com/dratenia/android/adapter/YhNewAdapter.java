/*
 * Binds coupon rows in a list. For each YhEntity.Yh, onUpdate fills in the image, amount,
 * minimum-spend text, expiry label, title and share button, and wires the share and use buttons to
 * a YhListener set through setYhListener. The type passed to the constructor picks the mode. With
 * 1, the ry_use block is hidden and tapping the row goes to the inherited item-click listener; any
 * other value shows ry_use. The expiry highlight relies on dateToStr producing the same yyyy-MM-dd
 * text found in end_time.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.base.utils.GlideUtils;
import com.dratenia.android.entity.YhEntity;
import com.dratenia.android.listener.YhListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class YhNewAdapter extends CommRecyclerAdapter<YhEntity.Yh> {

    Context context;
    /**
     * These view fields are overwritten on every bind, so outside onUpdate they point at whichever
     * row was bound last, not at any particular position.
     */
    TextView tvItemTime;
    ImageView tvItemHead;
    private YhListener yhListener;
    /**
     * Display mode fixed at construction; onUpdate treats only the value 1 specially.
     */
    int type;
    RelativeLayout ryUse;

    public YhNewAdapter(Context context, int type) {
        super(context, R.layout.item_yh_new);
        this.context = context;
        this.type = type;
    }

    /**
     * Runs for each bound row. position is captured as final, so the click callbacks report the
     * index from bind time.
     */
    @Override
    public void onUpdate(BaseAdapterHelper helper, YhEntity.Yh model, final int position) {
        tvItemTime = helper.getView(R.id.tv_item_time);
        tvItemHead = helper.getView(R.id.tv_item_head);
        ryUse = helper.getView(R.id.ry_use);
        if (type == 1) {
            ryUse.setVisibility(View.GONE);
        } else {
            ryUse.setVisibility(View.VISIBLE);
        }
        GlideUtils.getInstance().loadImageRoundYH(context, tvItemHead, model.src);
        // Item type 1 shows the amount as-is with the tv_item_q marker; any other type is a
        // percentage, so a discount_price of 85 renders as 85%.
        if (model.type == 1) {
            helper.getView(R.id.tv_item_q).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_item_j).setVisibility(View.GONE);
            helper.setText(R.id.tv_item_money, model.discount_price);
        } else {
            helper.getView(R.id.tv_item_q).setVisibility(View.GONE);
            helper.getView(R.id.tv_item_j).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_item_money, model.discount_price + "%");
        }
        // Minimum-spend line: a target_price of 100 gives 满100元可用, usable from 100 yuan.
        helper.setText(R.id.tv_item_mj, "满" + model.target_price + "元可用");
        // Plain string equality with today's yyyy-MM-dd. end_time must be non-null and in exactly
        // that format, or a coupon due today falls to the else branch and shows its date followed
        // by 到期.
        if (model.end_time.equals(dateToStr())) {
            tvItemTime.setText("今日到期");
            tvItemTime.setTextColor(Color.parseColor("#FF4B34"));
            tvItemTime.setBackgroundResource(R.drawable.shape_yellow_10);
        } else {
            // Both branches set the text, colour and background because rows are recycled; without
            // this reset, a reused view would keep the red due-today highlight.
            tvItemTime.setText(model.end_time + "到期");
            tvItemTime.setTextColor(Color.parseColor("#616161"));
            tvItemTime.setBackgroundResource(R.color.transparent);
        }
        helper.setText(R.id.tv_item_title, model.name);
        if (model.is_share == 1) {
            helper.getView(R.id.tv_item_share).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_item_share).setVisibility(View.GONE);
        }
        helper.setOnClickListener(R.id.tv_item_share, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (yhListener != null)
                    yhListener.onShare(position);
            }
        });
        helper.setOnClickListener(R.id.tv_item_use, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (yhListener != null)
                    yhListener.onUse(position);
            }
        });
        // The whole-row click listener is set only when type is 1; other modes attach nothing to
        // ly_yh here.
        if (type == 1) {
            helper.setOnClickListener(R.id.ly_yh, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    /**
     * Can be set before or after binding, because the handlers read the field when tapped and do
     * nothing while it is null.
     */
    public void setYhListener(YhListener yhListener) {
        this.yhListener = yhListener;
    }

    private String getText(String text) {
        if (text.contains("\\.")) {
            return text.split("\\.")[0];
        } else {
            return text;
        }
    }

    /**
     * Parses yyyy-MM-dd in the default time zone to epoch milliseconds at local midnight; on a
     * parse failure it prints the stack trace and returns 0.
     */
    public long dateToStamp(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        long ts = 0;
        try {
            date = simpleDateFormat.parse(time);
            ts = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ts;
    }

    /**
     * Today's date as yyyy-MM-dd, from the device clock and the default time zone, built with a
     * new formatter on each call.
     */
    public String dateToStr() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

}
