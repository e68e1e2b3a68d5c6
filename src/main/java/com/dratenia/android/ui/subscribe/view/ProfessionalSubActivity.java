/*
 * 专业预约(按小时计费): 选择天文台(ChooseObservatoryActivity, 结果码102)、望远镜(ChooseTelescopeActivity,
 * 结果码103)、观测时间(在望远镜排期 TelescopeDetailActivity 里选, 结果码105)和拍摄目标(ObjDetailActivity,
 * 结果码104), 显示价格(majorComputePrice), 提交(major)后进入确认支付页(ConfirmSubActivity, "orderId")。
 * 从天文台或优惠券进入时带着它们; "type" 为 2 时是再次预约, 用 "subConfirmEntity"、"observatoryEntity"、
 * "telescopeEntity" 和 "total_price" 预填。
 */
package com.dratenia.android.ui.subscribe.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.api.SubApi;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.ObservatoryEntity;
import com.dratenia.android.entity.SubConfirmEntity;
import com.dratenia.android.entity.SubEntity;
import com.dratenia.android.entity.TargetEntity;
import com.dratenia.android.entity.TelescopeEntity;
import com.dratenia.android.entity.TotalPriceEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.utils.UserHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 专业预约
 */
public class ProfessionalSubActivity extends BaseActivity {

    @BindView(R.id.tv_observatory)
    TextView tvObservatory;
    /**
     * Time-zone row; shown only when the observatory has a non-empty time_zone.
     */
    @BindView(R.id.ll_time_zone)
    LinearLayout llTimeZone;
    @BindView(R.id.tv_time_zone)
    TextView tvTimeZone;
    @BindView(R.id.tv_telescope)
    TextView tvTelescope;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_target)
    TextView tvTarget;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    /**
     * Passed as request codes. onActivityResult compares these four values against the result
     * code.
     */
    public final static int CHOOSE_OBSERVATORY = 102;
    public final static int CHOOSE_TELESCOPE = 103;
    public final static int CHOOSE_TARGET = 104;
    public final static int CHOOSE_TIME = 105;

    private UserEntity userEntity;
    //天文台, null 表示还没选
    private ObservatoryEntity observatory;
    private TelescopeEntity.ListBean telescope;
    //观测时间(排期里的一个时段), 如 2026-12-20 20:00-22:00
    private String viewTime;
    /**
     * Edited in ObjDetailActivity. Null or empty means no target, and submit refuses that.
     */
    private List<TargetEntity> targets;
    //从优惠券进入时用的优惠券, 0 表示没有
    private int couponId = 0;
    private String couponName;

    @Override
    public void initViews() {
        userEntity = UserHelper.getUserInfo(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getInt("type") == 2) {
                //再次预约
                SubConfirmEntity entity = (SubConfirmEntity) bundle.getSerializable("subConfirmEntity");
                // The observatory entity from the extras supplies fields such as time_zone. Its id
                // and name are then overwritten from the old order.
                observatory = (ObservatoryEntity) bundle.getSerializable("observatoryEntity");
                observatory.id = entity.observatory_id;
                observatory.name = entity.observatoryName;
                telescope = (TelescopeEntity.ListBean) bundle.getSerializable("telescopeEntity");
                viewTime = entity.time;
                targets = entity.target;
                // The price shown comes from the extra until a new time is chosen.
                tvPrice.setText("￥" + bundle.getString("total_price"));
            } else if (bundle.containsKey("observatoryId")) {
                observatory = new ObservatoryEntity();
                observatory.id = bundle.getInt("observatoryId");
                observatory.name = bundle.getString("name");
            } else if (bundle.containsKey("id")) {
                couponId = Integer.valueOf(bundle.getString("id"));
                couponName = bundle.getString("name");
            }
        }
        show();
    }

    private void show() {
        tvObservatory.setText(observatory == null ? null : observatory.name);
        // Hidden both when no observatory is chosen and when its time_zone is null or empty.
        llTimeZone.setVisibility(observatory == null || TextUtils.isEmpty(observatory.time_zone) ? View.GONE : View.VISIBLE);
        tvTimeZone.setText(observatory == null ? null : observatory.time_zone);
        tvTelescope.setText(telescope == null ? null : telescope.name);
        tvTime.setText(viewTime);
        // Shows a count, for example 3 targets gives "3个目标". Null or empty shows nothing.
        tvTarget.setText(targets == null || targets.isEmpty() ? null : targets.size() + "个目标");
        llCoupon.setVisibility(couponId == 0 ? View.GONE : View.VISIBLE);
        tvCoupon.setText(couponName);
    }

    @OnClick(R.id.tv_observatory)
    public void chooseObservatory() {
        Bundle bundle = new Bundle();
        // Type 2 asks for a professional-type observatory. Unlike the personal form, no body id is
        // sent.
        bundle.putInt("type", 2);
        startActivityForResult(ChooseObservatoryActivity.class, bundle, CHOOSE_OBSERVATORY);
    }

    @OnClick(R.id.tv_telescope)
    public void chooseTelescope() {
        if (observatory == null) {
            showToast("请先选择天文台");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("observatory_id", observatory.id);
        // typeSub 2 asks for telescopes for professional booking.
        bundle.putInt("typeSub", 2);
        startActivityForResult(ChooseTelescopeActivity.class, bundle, CHOOSE_TELESCOPE);
    }

    /**
     * 在望远镜排期里选观测时间
     */
    @OnClick(R.id.tv_time)
    public void chooseTime() {
        if (telescope == null) {
            showToast("请先选择望远镜");
            return;
        }
        Bundle bundle = new Bundle();
        // Opens the telescope's schedule in choose mode. The picked time comes back under "time"
        // with result code CHOOSE_TIME.
        bundle.putInt("telescopeId", telescope.id);
        bundle.putBoolean("choose", true);
        startActivityForResult(TelescopeDetailActivity.class, bundle, CHOOSE_TIME);
    }

    /**
     * 编辑拍摄目标(坐标、滤镜、曝光时间、Bin、张数)
     */
    @OnClick(R.id.tv_target)
    public void chooseTarget() {
        if (telescope == null) {
            showToast("请先选择望远镜");
            return;
        }
        Bundle bundle = new Bundle();
        // The current list, or null, is passed for editing, together with the telescope id.
        bundle.putSerializable("target", (Serializable) targets);
        bundle.putBoolean("isLook", false);
        bundle.putInt("telescope_id", telescope.id);
        startActivityForResult(ObjDetailActivity.class, bundle, CHOOSE_TARGET);
    }

    /**
     * 价格: 望远镜每小时的价格乘以观测时长, 减去优惠券
     */
    private void computePrice() {
        // Sends view_time because the price depends on the length of the session. It is only
        // called after a time result, so telescope and viewTime are set.
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", userEntity.id);
        params.put("telescope_id", telescope.id);
        params.put("view_time", viewTime);
        if (couponId != 0) {
            params.put("coupon_id", couponId);
        }
        addSubscriber(RetrofitHelper.createApi(SubApi.class).majorComputePrice(createAesBody(params)), new BaseSubscriber<HttpResult<TotalPriceEntity>>() {
            @Override
            protected void onSuccess(HttpResult<TotalPriceEntity> result, int code) {
                tvPrice.setText("￥" + result.data.total_price);
            }

            @Override
            protected void onFail(String message, int code, Object data) {
                showToast(message);
            }
        });
    }

    @OnClick(R.id.tv_submit)
    public void submit() {
        // Checks run in this order and only the first missing item is reported.
        if (observatory == null) {
            showToast("请选择天文台");
            return;
        }
        if (telescope == null) {
            showToast("请选择望远镜");
            return;
        }
        if (viewTime == null) {
            showToast("请选择观测时间");
            return;
        }
        if (targets == null || targets.isEmpty()) {
            showToast("请添加拍摄目标");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", userEntity.id);
        params.put("observatory_id", observatory.id);
        params.put("telescope_id", telescope.id);
        params.put("view_time", viewTime);
        // The target list is put into the params as is and is serialized by createAesBody with the
        // rest.
        params.put("target", targets);
        if (couponId != 0) {
            params.put("coupon_id", couponId);
        }
        showBaseLoading();
        addSubscriber(RetrofitHelper.createApi(SubApi.class).subProfessional(createAesBody(params)), new BaseSubscriber<HttpResult<SubEntity>>() {
            @Override
            protected void onSuccess(HttpResult<SubEntity> result, int code) {
                hideBaseLoading();
                Bundle bundle = new Bundle();
                bundle.putInt("orderId", result.data.order_id);
                // The new order id opens the payment confirmation, and finish() removes this form
                // from the back stack.
                startActivity(ConfirmSubActivity.class, bundle);
                finish();
            }

            @Override
            protected void onFail(String message, int code, Object data) {
                hideBaseLoading();
                showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No Intent means nothing was picked, so the current choices stay.
        if (data == null) {
            return;
        }
        if (resultCode == CHOOSE_OBSERVATORY) {
            ObservatoryEntity entity = (ObservatoryEntity) data.getSerializableExtra("target_name");
            //换了天文台, 望远镜和时间要重选
            if (observatory == null || observatory.id != entity.id) {
                telescope = null;
                viewTime = null;
                tvPrice.setText(null);
            }
            // The returned entity replaces the old one, including its time_zone.
            observatory = entity;
            show();
        } else if (resultCode == CHOOSE_TELESCOPE) {
            TelescopeEntity.ListBean listBean = (TelescopeEntity.ListBean) data.getSerializableExtra("telescope");
            //换了望远镜, 时间要重选
            if (telescope == null || telescope.id != listBean.id) {
                viewTime = null;
                tvPrice.setText(null);
            }
            telescope = listBean;
            show();
        } else if (resultCode == CHOOSE_TIME) {
            // The price is only requested here, once a time exists to price.
            viewTime = data.getStringExtra("time");
            show();
            computePrice();
        } else if (resultCode == CHOOSE_TARGET) {
            // The editor's list replaces the old one whole.
            targets = (List<TargetEntity>) data.getSerializableExtra("target");
            show();
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_professional_sub;
    }
}
