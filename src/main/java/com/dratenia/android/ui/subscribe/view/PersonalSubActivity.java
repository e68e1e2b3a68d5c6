/*
 * 普通预约(按次计费): 选择天文台(ChooseObservatoryActivity, 结果码102)、望远镜(ChooseTelescopeActivity,
 * 结果码103)和观测时段(TimePop, 时段来自 normalTime), 显示价格(normalComputePrice), 提交(normal)后进入
 * 确认支付页(ConfirmSubActivity, "orderId")。从天文台、天体或优惠券进入时带着它们; "type" 为 2 时是
 * 再次预约, 用 "subConfirmEntity"、"telescopeEntity" 和 "total_price" 预填。
 */
package com.dratenia.android.ui.subscribe.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ldf.calendar.model.NormalTimeEntity;
import com.dratenia.android.R;
import com.dratenia.android.api.SubApi;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.ObservatoryEntity;
import com.dratenia.android.entity.SubConfirmEntity;
import com.dratenia.android.entity.SubEntity;
import com.dratenia.android.entity.TelescopeEntity;
import com.dratenia.android.entity.TotalPriceEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.utils.UserHelper;
import com.dratenia.android.widgets.pop.TimePop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 普通预约
 */
public class PersonalSubActivity extends BaseActivity implements TimePop.ContentListener {

    /**
     * Row for the celestial body; visible only when asterId is not -1.
     */
    @BindView(R.id.ll_aster)
    LinearLayout llAster;
    @BindView(R.id.tv_aster)
    TextView tvAster;
    @BindView(R.id.tv_observatory)
    TextView tvObservatory;
    @BindView(R.id.tv_telescope)
    TextView tvTelescope;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    /**
     * Passed as request codes. onActivityResult compares them against the result code, not the
     * request code.
     */
    public final static int CHOOSE_OBSERVATORY = 102;
    public final static int CHOOSE_TELESCOPE = 103;

    /**
     * Read once in initViews. Its id is sent as user_id in every request.
     */
    private UserEntity userEntity;
    //天体, -1 表示没有指定
    private int asterId = -1;
    private String asterName;
    //天文台, 0 表示还没选
    private int observatoryId = 0;
    private String observatoryName;
    /**
     * Null until chosen. It gates chooseTime and submit, and its id goes into every request.
     */
    private TelescopeEntity.ListBean telescope;
    //所选时段: id 是订单的 view_id, name 是观测时间
    private NormalTimeEntity.ListBean.CtimeBean time;
    //从优惠券进入时用的优惠券, 0 表示没有
    private int couponId = 0;
    private String couponName;
    /**
     * Created on the first successful time query and then reused with fresh data each time.
     */
    private TimePop timePop;

    @Override
    public void initViews() {
        userEntity = UserHelper.getUserInfo(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The branches exclude each other in this order: reorder, observatory, celestial body,
            // coupon. For example, extras holding both "observatoryId" and "id" only set the
            // observatory.
            if (bundle.getInt("type") == 2) {
                //再次预约
                SubConfirmEntity entity = (SubConfirmEntity) bundle.getSerializable("subConfirmEntity");
                // A celestial_body_id of 0 means the old order had no body, so asterId stays -1
                // and the row stays hidden.
                if (entity.celestial_body_id != 0) {
                    asterId = entity.celestial_body_id;
                    asterName = entity.asterName;
                }
                observatoryId = entity.observatory_id;
                observatoryName = entity.observatoryName;
                // A slot is rebuilt from the old order's view_id and time, so submit can send
                // view_id without the popup being opened.
                time = new NormalTimeEntity.ListBean.CtimeBean();
                time.id = entity.view_id;
                time.name = entity.time;
                telescope = (TelescopeEntity.ListBean) bundle.getSerializable("telescopeEntity");
                // The price shown comes from the extra. computePrice is not called until a
                // telescope is picked.
                tvPrice.setText("￥" + bundle.getString("total_price"));
            } else if (bundle.containsKey("observatoryId")) {
                observatoryId = bundle.getInt("observatoryId");
                observatoryName = bundle.getString("name");
            } else if (bundle.containsKey("celestial_bodyId")) {
                asterId = bundle.getInt("celestial_bodyId");
                asterName = bundle.getString("name");
            } else if (bundle.containsKey("id")) {
                // The coupon id arrives as a String and is parsed to an int.
                couponId = Integer.valueOf(bundle.getString("id"));
                couponName = bundle.getString("name");
            }
        }
        show();
    }

    /**
     * Redraws every row from the fields and is called after each state change. Null fields clear
     * their text views.
     */
    private void show() {
        llAster.setVisibility(asterId == -1 ? View.GONE : View.VISIBLE);
        tvAster.setText(asterName);
        tvObservatory.setText(observatoryName);
        tvTelescope.setText(telescope == null ? null : telescope.name);
        tvTime.setText(time == null ? null : time.name);
        llCoupon.setVisibility(couponId == 0 ? View.GONE : View.VISIBLE);
        tvCoupon.setText(couponName);
    }

    @OnClick(R.id.tv_observatory)
    public void chooseObservatory() {
        Bundle bundle = new Bundle();
        // Asks for a personal-type observatory pick and passes the body id, which is -1 when none
        // was chosen.
        bundle.putInt("type", 1);
        bundle.putInt("aster_id", asterId);
        startActivityForResult(ChooseObservatoryActivity.class, bundle, CHOOSE_OBSERVATORY);
    }

    @OnClick(R.id.tv_telescope)
    public void chooseTelescope() {
        // A telescope can only be chosen within an observatory, so observatoryId 0 stops here.
        if (observatoryId == 0) {
            showToast("请先选择天文台");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("observatory_id", observatoryId);
        bundle.putInt("typeSub", 1);
        startActivityForResult(ChooseTelescopeActivity.class, bundle, CHOOSE_TELESCOPE);
    }

    /**
     * 取望远镜可预约的时段, 在 TimePop 里选
     */
    @OnClick(R.id.tv_time)
    public void chooseTime() {
        // Slots belong to a telescope, so no request is made before one is chosen.
        if (telescope == null) {
            showToast("请先选择望远镜");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", userEntity.id);
        params.put("telescope_id", telescope.id);
        showBaseLoading();
        // The reply groups slots by day. They are flattened in day order, so two days with 3 and 2
        // slots give one list of 5.
        addSubscriber(RetrofitHelper.createApi(SubApi.class).getNormalTime(createAesBody(params)), new BaseSubscriber<HttpResult<NormalTimeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<NormalTimeEntity> result, int code) {
                hideBaseLoading();
                List<NormalTimeEntity.ListBean.CtimeBean> list = new ArrayList<>();
                for (NormalTimeEntity.ListBean day : result.data.list) {
                    list.addAll(day.ctime);
                }
                if (list.isEmpty()) {
                    showToast("暂无可预约的时段");
                    return;
                }
                // This activity is registered as the popup's listener, so the chosen slot arrives
                // in content().
                if (timePop == null) {
                    timePop = new TimePop(PersonalSubActivity.this);
                    timePop.setContentListener(PersonalSubActivity.this);
                }
                timePop.setData(list);
                timePop.showPopupWindow();
            }

            @Override
            protected void onFail(String message, int code, Object data) {
                hideBaseLoading();
                showToast(message);
            }
        });
    }

    @Override
    public void content(NormalTimeEntity.ListBean.CtimeBean ctimeBean) {
        time = ctimeBean;
        show();
    }

    /**
     * 价格: 望远镜的单次价格减去优惠券
     */
    private void computePrice() {
        // Runs without a loading indicator. It is only called after a telescope result, so
        // telescope is not null here.
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", userEntity.id);
        params.put("telescope_id", telescope.id);
        if (couponId != 0) {
            params.put("coupon_id", couponId);
        }
        addSubscriber(RetrofitHelper.createApi(SubApi.class).normalComputePrice(createAesBody(params)), new BaseSubscriber<HttpResult<TotalPriceEntity>>() {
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
        // Checks run in this order and only the first missing choice is reported.
        if (observatoryId == 0) {
            showToast("请选择天文台");
            return;
        }
        if (telescope == null) {
            showToast("请选择望远镜");
            return;
        }
        if (time == null) {
            showToast("请选择观测时段");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", userEntity.id);
        params.put("observatory_id", observatoryId);
        params.put("telescope_id", telescope.id);
        // The chosen slot's id is sent as view_id.
        params.put("view_id", time.id);
        // The body and coupon are only sent when set, so -1 and 0 never reach the server.
        if (asterId != -1) {
            params.put("celestial_body_id", asterId);
        }
        if (couponId != 0) {
            params.put("coupon_id", couponId);
        }
        showBaseLoading();
        addSubscriber(RetrofitHelper.createApi(SubApi.class).subPersonal(createAesBody(params)), new BaseSubscriber<HttpResult<SubEntity>>() {
            @Override
            protected void onSuccess(HttpResult<SubEntity> result, int code) {
                hideBaseLoading();
                // The new order id opens the payment confirmation, and finish() removes this form
                // from the back stack.
                Bundle bundle = new Bundle();
                bundle.putInt("orderId", result.data.order_id);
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
        // Branching is on resultCode, so a result is read as an observatory or telescope by the
        // code it comes back with.
        if (resultCode == CHOOSE_OBSERVATORY) {
            ObservatoryEntity observatory = (ObservatoryEntity) data.getSerializableExtra("target_name");
            //换了天文台, 望远镜和时段要重选
            if (observatory.id != observatoryId) {
                telescope = null;
                time = null;
                tvPrice.setText(null);
            }
            observatoryId = observatory.id;
            observatoryName = observatory.name;
            show();
        } else if (resultCode == CHOOSE_TELESCOPE) {
            TelescopeEntity.ListBean listBean = (TelescopeEntity.ListBean) data.getSerializableExtra("telescope");
            //换了望远镜, 时段要重选
            if (telescope == null || telescope.id != listBean.id) {
                time = null;
            }
            telescope = listBean;
            show();
            // The price is fetched on every telescope pick, including a repeat pick of the same
            // telescope.
            computePrice();
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_personal_sub;
    }
}
