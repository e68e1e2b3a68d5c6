/*
 * 望远镜排期("telescopeId"): 接下来几天每天的各个时段, 时段条上标出已被别人预约的时间和自己预约的时间
 * (TelescopeDetailAdapter + ShowTelescopeTimeView)。专业预约页带 "choose" 打开时, 点一个空闲时段就把它
 * 作为观测时间("time", 结果码105)带回。
 */
package com.dratenia.android.ui.subscribe.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.TelescopeDetailAdapter;
import com.dratenia.android.api.SubApi;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.TelescopeDataEntity;
import com.dratenia.android.utils.UserHelper;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * 望远镜排期
 */
public class TelescopeDetailActivity extends BaseActivity {

    /**
     * Shows one row per day from the schedule response; loadStart and loadSuccess drive its
     * loading state.
     */
    @BindView(R.id.recycle_telescope_detail)
    CommRecyclerView recyclerView;
    /**
     * Visible only in choose mode and hidden otherwise.
     */
    @BindView(R.id.tv_tips)
    View tvTips;

    /**
     * Sent as the result code, not a request code; the caller checks it together with the "time"
     * extra.
     */
    public final static int CHOOSE_TIME = 105;

    private TelescopeDetailAdapter adapter;
    /**
     * Stays 0 when the intent has no extras or no "telescopeId" key, because getInt defaults to 0.
     */
    private int telescopeId;
    //专业预约页打开来选观测时间
    private boolean choose;

    @Override
    public void initViews() {
        // Without extras, telescopeId and choose keep their defaults of 0 and false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            telescopeId = bundle.getInt("telescopeId");
            choose = bundle.getBoolean("choose", false);
        }
        tvTips.setVisibility(choose ? View.VISIBLE : View.GONE);
        // This anonymous subclass adds tap handling on top of the base adapter's drawing; when
        // choose is false, only the base onUpdate runs.
        adapter = new TelescopeDetailAdapter(this) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, final TelescopeDataEntity.ListBean item, int position) {
                super.onUpdate(helper, item, position);
                if (!choose) {
                    return;
                }
                // 每个时段的视图按 ti 的顺序加在 ll_data 里
                LinearLayout linearLayout = helper.getView(R.id.ll_data);
                // Needs ll_data to hold at least one child per ti entry, in the same order, since
                // child i gets the handler for ti.get(i). Listeners are set again on every rebind,
                // so a recycled row points at its current item.
                for (int i = 0; i < item.ti.size(); i++) {
                    final TelescopeDataEntity.ListBean.TiBean tiBean = item.ti.get(i);
                    linearLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            choose(item, tiBean);
                        }
                    });
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        recyclerView.loadStart();
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", UserHelper.getUserInfo(this).id);
        params.put("telescope_id", telescopeId);
        // Choose mode calls majortelescopeTime and any other mode calls getTelescopeTime; both get
        // the same body built from user_id and telescope_id.
        Flowable<HttpResult<TelescopeDataEntity>> observable = choose
                ? RetrofitHelper.createApi(SubApi.class).majortelescopeTime(createAesBody(params))
                : RetrofitHelper.createApi(SubApi.class).getTelescopeTime(createAesBody(params));
        addSubscriber(observable, new BaseSubscriber<HttpResult<TelescopeDataEntity>>() {
            @Override
            protected void onSuccess(HttpResult<TelescopeDataEntity> result, int code) {
                // The adapter and the list view get the same list; on failure, null is passed to
                // loadSuccess before the toast.
                adapter.replaceAll(result.data.list);
                recyclerView.loadSuccess(result.data.list);
            }

            @Override
            protected void onFail(String message, int code, Object data) {
                recyclerView.loadSuccess(null);
                showToast(message);
            }
        });
    }

    /**
     * 选一个空闲时段作为观测时间, 如 2026-12-20 20:00-22:00
     */
    private void choose(TelescopeDataEntity.ListBean day, TelescopeDataEntity.ListBean.TiBean tiBean) {
        // A slot counts as free only when both used and checked are empty; both lists must be
        // non-null, or isEmpty throws.
        if (!tiBean.used.isEmpty() || !tiBean.checked.isEmpty()) {
            showToast("该时段已被预约");
            return;
        }
        Intent intent = new Intent();
        // The result is cdate, a space, then start-end; for example, cdate D with start 20:00 and
        // end 22:00 gives "D 20:00-22:00".
        intent.putExtra("time", day.cdate + " " + tiBean.start + "-" + tiBean.end);
        setResult(CHOOSE_TIME, intent);
        // finish right after setResult delivers the result to the activity that opened this
        // screen.
        finish();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_telescope_detail;
    }
}
