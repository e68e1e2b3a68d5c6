/*
 * Shows each observation target as an item_parameter row with its RA/DEC coordinates, filter,
 * exposure time, count and bin. Tapping the coordinate text pops up the full coordinates in an
 * alert. One AlertDialog.Builder is shared by all rows, and isShow records whether a dialog is up,
 * so a second tap cannot stack another dialog over the first.
 */
package com.dratenia.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.TargetEntity;

public class ParameterAdapter extends CommRecyclerAdapter<TargetEntity> {

    private Context mContext;
    private AlertDialog.Builder builder;
    /**
     * Set true when a dialog is shown and reset only by the positive button, which the
     * non-cancelable builder makes the only way out.
     */
    private boolean isShow = false;

    public ParameterAdapter(Context context) {
        super(context, R.layout.item_parameter);
        mContext = context;
    }

    @Override
    public void onUpdate(final BaseAdapterHelper helper, final TargetEntity item, int position) {
        // For example, ra_h 5, ra_m 30, ra_s 12, dec1 -20, dec2 15, dec3 8 gives RA:5h30m12s on
        // one line and DEC:-20°15‘8'' on the next.
        helper.setText(R.id.tv_obj, "RA:" + item.ra_h + "h" + item.ra_m + "m" + item.ra_s + "s\n" + "DEC:" + item.dec1 + "°" + item.dec2 + "‘" + item.dec3 + "''");
        helper.setText(R.id.tv_filter, item.filter);
        helper.setText(R.id.tv_exposure_time, item.exposure_time);
        helper.setText(R.id.tv_num, String.valueOf(item.number));
        helper.setText(R.id.tv_bin,item.bin);

        helper.setOnClickListener(R.id.tv_obj, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The builder is made on the first tap only and reused afterwards; just its
                // message changes per tap.
                if (builder == null) {
                    builder = new AlertDialog.Builder(mContext)
                            .setCancelable(false)
                            .setPositiveButton(mContext.getString(R.string.know), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    isShow = false;
                                }
                            });
                }

                builder.setMessage("RA:" + item.ra_h + "h" + item.ra_m + "m" + item.ra_s + "s\n" + "DEC:" + item.dec1 + "°" + item.dec2 + "‘" + item.dec3 + "''");
                builder.create();
                // The cast needs the adapter to have been built with an Activity context, and a
                // finishing Activity skips the show entirely.
                if (!((Activity) mContext).isFinishing() && !isShow) {
                    builder.show();
                    isShow = true;
                }
            }
        });

    }
}
