/*
 * 专业预约的拍摄目标列表(最多五个): 每行是目标坐标、曝光时间、Bin、滤镜(望远镜有滤镜时)和张数。
 * 坐标、曝光时间、张数和删除交给 ObjDetailListener; Bin 和滤镜在这里从望远镜的可选项里选。
 * isLook 时只看不改。需要由 BaseActivity 创建。
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dratenia.android.R;
import com.dratenia.android.api.SubApi;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.BinEntity;
import com.dratenia.android.entity.ObjDetailEntity;
import com.dratenia.android.listener.ObjDetailListener;
import com.dratenia.android.utils.UserHelper;

import java.util.HashMap;
import java.util.List;

/**
 * Rows are titled by their index in NUMBERS, so NUMBERS also caps the list at five. The Bin and
 * filter choices come from the BinEntity fetched in setTelescope_id, and tapping those fields does
 * nothing until that request succeeds.
 */
public class ObjDetailAdapter extends CommRecyclerAdapter<ObjDetailEntity> {

    /**
     * Row titles by position. Its length is the row limit that add checks.
     */
    private static final String[] NUMBERS = {"一", "二", "三", "四", "五"};

    /**
     * Set once in the constructor. When true, the remove button is hidden and Bin and filter
     * choice is blocked, but taps on target, time and count still reach the listener.
     */
    private boolean isLook;
    /**
     * Set by setTelescope_id. It decides whether the filter row shows on every item.
     */
    private boolean haveFilter;
    private ObjDetailListener objDetailListener;
    //望远镜可选的 Bin 和滤镜
    private BinEntity binEntity;

    public ObjDetailAdapter(Context context, boolean isLook) {
        super(context, R.layout.item_obj_detail);
        this.isLook = isLook;
    }

    public void setObjDetailListener(ObjDetailListener objDetailListener) {
        this.objDetailListener = objDetailListener;
    }

    /**
     * 取这台望远镜可选的 Bin 和滤镜
     */
    public void setTelescope_id(int telescopeId, boolean haveFilter) {
        this.haveFilter = haveFilter;
        // The cast requires mContext to be a BaseActivity, because the request goes through its
        // addSubscriber and createAesBody. Any other context throws ClassCastException.
        BaseActivity activity = (BaseActivity) mContext;
        HashMap<String, Object> params = new HashMap<>();
        // The logged-in user's id is sent together with the telescope id.
        params.put("user_id", UserHelper.getUserInfo(activity).id);
        params.put("telescope_id", telescopeId);
        activity.addSubscriber(RetrofitHelper.createApi(SubApi.class).getBin(activity.createAesBody(params)), new BaseSubscriber<HttpResult<BinEntity>>() {
            @Override
            protected void onSuccess(HttpResult<BinEntity> result, int code) {
                // Rows are not redrawn here. The new options are read only when a Bin or filter
                // field is tapped.
                binEntity = result.data;
            }

            @Override
            protected void onFail(String message, int code, Object data) {
                // On failure the server's message is only shown, and no options are set.
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void add(ObjDetailEntity item) {
        // With five rows a sixth add is refused with a toast. Four rows accept one more; five
        // accept none.
        if (getItemCount() >= NUMBERS.length) {
            Toast.makeText(mContext, "最多添加五个拍摄目标", Toast.LENGTH_SHORT).show();
            return;
        }
        super.add(item);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final ObjDetailEntity item, final int position) {
        // position indexes NUMBERS, so this would go out of range past five rows, which add
        // prevents.
        helper.setText(R.id.tv_title, "拍摄目标" + NUMBERS[position]);
        // A row with no target yet shows an empty field.
        if (item.obj == null) {
            helper.setText(R.id.tv_obj, null);
        } else {
            // Right ascension is shown in hours, minutes and seconds and declination in degrees,
            // arcminutes and arcseconds. For example, rah 5, ram 35, ras 17 shows RA:5h35m17s.
            helper.setText(R.id.tv_obj, "RA:" + item.obj.rah + "h" + item.obj.ram + "m" + item.obj.ras + "s  "
                    + "DEC:" + item.obj.dec1 + "°" + item.obj.dec2 + "'" + item.obj.dec3 + "\"");
        }
        helper.setText(R.id.tv_time, item.time);
        helper.setText(R.id.tv_bin, item.bin);
        helper.setText(R.id.tv_filter, item.filter);
        helper.setText(R.id.tv_zs, item.zs);
        helper.setVisible(R.id.ll_filter, haveFilter);
        // Remove shows only in edit mode and only while more than one row exists, so the last
        // target cannot be removed from here.
        helper.setVisible(R.id.tv_remove, !isLook && getItemCount() > 1);

        helper.setOnClickListener(R.id.tv_obj, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (objDetailListener != null) objDetailListener.inputObj(position);
            }
        });
        helper.setOnClickListener(R.id.tv_time, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (objDetailListener != null) objDetailListener.time(position);
            }
        });
        helper.setOnClickListener(R.id.tv_zs, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (objDetailListener != null) objDetailListener.zs(position);
            }
        });
        helper.setOnClickListener(R.id.tv_remove, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (objDetailListener != null) objDetailListener.removeObj(position);
            }
        });
        helper.setOnClickListener(R.id.tv_bin, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other fields, Bin and filter are chosen inside this adapter, and only
                // after the options have loaded.
                if (!isLook && binEntity != null) choose(item, binEntity.bin, true);
            }
        });
        helper.setOnClickListener(R.id.tv_filter, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLook && binEntity != null) choose(item, binEntity.filter, false);
            }
        });
    }

    /**
     * 从可选项里选 Bin 或滤镜
     */
    private void choose(final ObjDetailEntity item, final List<String> options, final boolean isBin) {
        new AlertDialog.Builder(mContext)
                .setTitle(isBin ? "选择Bin" : "选择滤镜")
                .setItems(options.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isBin) {
                            // The chosen string is written into the item itself, and then every
                            // row is redrawn to show it.
                            item.bin = options.get(which);
                        } else {
                            item.filter = options.get(which);
                        }
                        notifyDataSetChanged();
                    }
                })
                .show();
    }
}
