/*
 * Favourite celestial body row (ScAsterFragment): image, name and the date collected; the row
 * opens the body, the remove button goes to ScListener with the row position.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.AsterScEntity;

public class AsterScAdapter extends CommRecyclerAdapter<AsterScEntity> {

    private ScListener scListener;

    public AsterScAdapter(Context context) {
        super(context, R.layout.item_sc);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, AsterScEntity item, final int position) {
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_time, mContext.getString(R.string.sc_time, item.time));
        helper.setImageUri(R.id.image, item.src);
        helper.setOnClickListener(R.id.ll_sc, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        helper.setOnClickListener(R.id.tv_cancel_sc, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scListener != null) {
                    scListener.sc(position);
                }
            }
        });
    }

    public void setScListener(ScListener scListener) {
        this.scListener = scListener;
    }

    public interface ScListener {
        /**
         * The remove button of the row at this position was tapped.
         */
        void sc(int position);
    }
}
