/*
 * Lets the user view or edit a list of shooting targets for one telescope, and returns the edited
 * list to the caller. Each target has coordinates, filter, exposure time, bin and frame count.
 * initViews reads the incoming targets, the isLook flag and telescope_id from the launching
 * extras, then getData fetches the telescope's bin and filter information. The adapter is built
 * and filled by setData only when that request succeeds, so every handler that touches adapter
 * relies on that response having arrived. Row taps come back through ObjDetailListener and open
 * InputObjActivity for coordinates, or a shared TargetEditPop for time and count; their results
 * are written into adapter items, and confirm validates every row before finishing with result
 * code 104.
 */
package com.dratenia.android.ui.subscribe.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.adapter.ObjDetailAdapter;
import com.dratenia.android.api.SubApi;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.base.utils.AppUtil;
import com.dratenia.android.entity.BinEntity;
import com.dratenia.android.entity.Obj;
import com.dratenia.android.entity.ObjDetailEntity;
import com.dratenia.android.entity.TargetEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.listener.ObjDetailListener;
import com.dratenia.android.utils.UserHelper;
import com.dratenia.android.widgets.pop.TargetEditPop;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 目标详情
 */
public class ObjDetailActivity extends BaseActivity implements ObjDetailListener, TargetEditPop.EditListener {

    /**
     * Filled by ObjDetailActivity_ViewBinding, which also sets it back to null on unbind.
     */
    @BindView(R.id.recycle_obj_detail)
    CommRecyclerView recyclerView;
    /**
     * Created only in getData's success callback and null until then.
     */
    private ObjDetailAdapter adapter;
    /**
     * Targets passed in under the "target" extra; read once by setData, while later edits live
     * only in the adapter items.
     */
    private List<TargetEntity> targetEntityList;
    /**
     * When true the screen is read-only: add and confirm are hidden and the time and count popups
     * are not shown; the flag is also handed to the adapter and to InputObjActivity.
     */
    public boolean isLook = false;
    /**
     * Ordinal labels for confirm's toasts, indexed by row position, so row 0 is reported with the
     * first label.
     */
    private String[] objs = {"一", "二", "三", "四", "五"};
    /**
     * Sent with the bin request and to the adapter; it is 0 when the extras exist but lack this
     * key.
     */
    private int telescope_id;
    /**
     * Request code for InputObjActivity, matched in onActivityResult.
     */
    public final static int INPUT_OBJ = 0X65;
    /**
     * Created on the first time or zs tap and then reused; one popup serves both fields, switched
     * by setIsTime.
     */
    private TargetEditPop editPop;

    /**
     * Set from the bin response; false when the server returns no filters, and then confirm does
     * not require a filter on each row.
     */
    private boolean haveFilter = true;


    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The extra must hold a Serializable List; a missing key gives null, which setData
            // turns into one blank row.
            targetEntityList = (List<TargetEntity>) bundle.getSerializable("target");
            isLook = bundle.getBoolean("isLook", false);
            telescope_id = bundle.getInt("telescope_id");
        }
        // The list read above is shown only inside the bin request's success callback.
        getData();
    }


    /**
     * 获取Bin信息
     */
    private void getData() {
        // The user id and telescope id form the request body, which createAesBody wraps before
        // sending.
        UserEntity userInfo = UserHelper.getUserInfo(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", userInfo.id);
        params.put("telescope_id", telescope_id);
        // Runs on the io scheduler and delivers on the main thread, so the callback may touch
        // views and the adapter; it is cut off when the screen is destroyed.
        addSubscriber(RetrofitHelper.createApi(SubApi.class).getBin(createAesBody(params)),
                new BaseSubscriber<HttpResult<BinEntity>>() {
                    @Override
                    protected void onSuccess(HttpResult<BinEntity> result, int code) {
                        adapter = new ObjDetailAdapter(ObjDetailActivity.this, isLook);
                        adapter.setObjDetailListener(ObjDetailActivity.this);
                        // An absent or empty filter list marks filters as unavailable: filter = []
                        // gives setTelescope_id(id, false) and haveFilter false.
                        if (result.data.filter == null || result.data.filter.size() == 0) {
                            adapter.setTelescope_id(telescope_id, false);
                            haveFilter=false;
                        } else {
                            adapter.setTelescope_id(telescope_id, true);
                            haveFilter=true;
                        }
                        recyclerView.setAdapter(adapter);
                        // Read-only mode hides both the add (tv_right) and confirm buttons.
                        if (isLook) {
                            findViewById(R.id.tv_right).setVisibility(View.GONE);
                            findViewById(R.id.tv_confirm).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.tv_right).setVisibility(View.VISIBLE);
                            findViewById(R.id.tv_confirm).setVisibility(View.VISIBLE);
                        }
                        // Rows are added only now that the adapter exists.
                        setData(targetEntityList);
                    }

                    @Override
                    protected void onFail(String message, int code, Object data) {
                        // Add and confirm stay hidden, as there is no list to add to.
                        showToast(message);
                    }
                });
    }


    //设置生成来的数据
    private void setData(List<TargetEntity> list) {
        // Each incoming target becomes one row: the six RA/Dec parts go into a new Obj and number
        // becomes the string zs, so 10 becomes "10".
        if (list != null && list.size() > 0) {
            for (TargetEntity item : list) {
                ObjDetailEntity objDetailEntity = new ObjDetailEntity();
                Obj obj = new Obj();
                obj.rah = item.ra_h;
                obj.ram = item.ra_m;
                obj.ras = item.ra_s;
                obj.dec1 = item.dec1;
                obj.dec2 = item.dec2;
                obj.dec3 = item.dec3;
                objDetailEntity.obj = obj;
                objDetailEntity.filter = item.filter;
                objDetailEntity.time = item.exposure_time;
                objDetailEntity.bin = item.bin;
                objDetailEntity.zs = String.valueOf(item.number);
                adapter.add(objDetailEntity);
            }
        } else {
            // A null or empty list still yields one blank row to fill in.
            ObjDetailEntity objDetailEntity = new ObjDetailEntity();
            adapter.add(objDetailEntity);
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_obj_detail;
    }


    @OnClick(R.id.tv_back)
    public void back() {
        AppUtil.hideInput(this, recyclerView);
        finish();
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        //判断完善信息
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).obj == null) {
                showToast("请完善拍摄目标" + objs[i] + "中的目标内容");
                return;
            }
            if (adapter.getData().get(i).time == null) {
                showToast("请输入拍摄目标" + objs[i] + "中的曝光时间");
                return;
            }
            if (adapter.getData().get(i).bin == null) {
                showToast("请选择拍摄目标" + objs[i] + "中的Bin");
                return;
            }
            if (adapter.getData().get(i).zs == null) {
                showToast("请输入拍摄目标" + objs[i] + "中的张数");
                return;
            }
            if (haveFilter &&adapter.getData().get(i).filter == null) {
                showToast("请选择拍摄目标" + objs[i] + "中的滤镜");
                return;
            }
        }
        // Reached only when every row passed, so obj, time, bin and zs are non-null here; zs is
        // parsed back to an int, so "10" becomes 10.
        List<TargetEntity> list = new ArrayList<>();
        for (ObjDetailEntity objDetailEntity : adapter.getData()) {
            TargetEntity targetEntity = new TargetEntity();
            targetEntity.ra_h = objDetailEntity.obj.rah;
            targetEntity.ra_m = objDetailEntity.obj.ram;
            targetEntity.ra_s = objDetailEntity.obj.ras;
            targetEntity.dec1 = objDetailEntity.obj.dec1;
            targetEntity.dec2 = objDetailEntity.obj.dec2;
            targetEntity.dec3 = objDetailEntity.obj.dec3;
            targetEntity.filter = objDetailEntity.filter;
            targetEntity.exposure_time = objDetailEntity.time;
            targetEntity.bin = objDetailEntity.bin;
            targetEntity.number = Integer.valueOf(objDetailEntity.zs);
            list.add(targetEntity);
        }
        Intent intent = new Intent();
        intent.putExtra("target", (Serializable) list);
        // The caller receives the list under "target" with result code 104.
        setResult(104, intent);
        finish();
    }


    /**
     * 添加拍摄目标
     */
    @OnClick(R.id.tv_right)
    public void add() {
        // Appends a blank row and scrolls to it so the new entry is visible.
        ObjDetailEntity objDetailEntity = new ObjDetailEntity();
        adapter.add(objDetailEntity);
        adapter.notifyDataSetChanged();
        recyclerView.getRecyclerView().scrollToPosition(adapter.getItemCount() - 1);

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppUtil.hideInput(this, recyclerView);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only InputObjActivity results that carry data; position falls back to 0, and the
        // returned Obj replaces that row's coordinates.
        if (requestCode == INPUT_OBJ && data != null) {
            int position = data.getIntExtra("position", 0);
            Obj obj = (Obj) data.getSerializableExtra("obj");
            // Guards against a result arriving before the bin request has built the adapter.
            if (null != adapter) {
                adapter.getItem(position).obj = obj;
                adapter.notifyDataSetChanged();
            }

        }
    }


    @Override
    public void bin(int pos) {


    }

    @Override
    public void filter(int pos) {

    }

    @Override
    public void inputObj(int pos) {
        // The row's current Obj, possibly null, is sent so InputObjActivity can prefill it; the
        // position comes back in the result to find the row again.
        Bundle bundle = new Bundle();
        bundle.putInt("position", pos);
        bundle.putBoolean("isLook", isLook);
        bundle.putSerializable("obj", adapter.getItem(pos).obj);
        startActivityForResult(InputObjActivity.class, bundle, INPUT_OBJ);
    }

    @Override
    public void time(int pos) {
        if (isLook) {
            return;
        }
        if (null == editPop) {
            editPop = new TargetEditPop(this);
            editPop.setEditListener(this);
            editPop.setInputTypeForNumber();
        }
        // Position, mode and content are reset on every show because one popup serves all rows and
        // both fields, and the last entry must not carry over.
        editPop.setPosition(pos);
        editPop.setIsTime(true);
        editPop.setContent("");
        editPop.showPopupWindow();
    }

    @Override
    public void zs(int pos) {
        if (isLook) {
            return;
        }
        if (null == editPop) {
            editPop = new TargetEditPop(this);
            editPop.setEditListener(this);
            editPop.setInputTypeForNumber();
        }
        // Same setup as time(), but with setIsTime(false) so sure() stores the entry as the frame
        // count.
        editPop.setPosition(pos);
        editPop.setIsTime(false);
        editPop.setContent("");
        editPop.showPopupWindow();
    }

    @Override
    public void removeObj(int pos) {
        // Looks the row up by position, then removes that item from the adapter.
        ObjDetailEntity item = adapter.getItem(pos);
        adapter.remove(item);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void sure(String num, int pos, boolean is_time) {

        if (is_time) {
            adapter.getItem(pos).time = num;
            adapter.notifyDataSetChanged();
        } else {
            adapter.getItem(pos).zs = num;
            adapter.notifyDataSetChanged();
        }
    }


}
