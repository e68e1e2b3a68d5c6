/*
 * 确认订单并支付("orderId"): 订单信息来自 api/v1.order/info(ConfirmOrderEntity); 优惠券从订单可用的券里选
 * (ChooseYhActivity, "entity"; 没领的先领), 选后按券重新取实付价格; 支付用微信: api/v1.order/confirm
 * (payOrderWx) 取得支付参数后发 PayReq。支付结果回到 WXPayEntryActivity, 成功时它关闭本页。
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
import com.dratenia.android.adapter.ParameterAdapter;
import com.dratenia.android.api.OrderApi;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.ConfirmOrderEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.entity.WxRechargeEntity;
import com.dratenia.android.entity.YhEntity;
import com.dratenia.android.ui.yh.ChooseYhActivity;
import com.dratenia.android.utils.UserHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 确认订单
 */
public class ConfirmSubActivity extends BaseActivity {

    /**
     * These rows stay empty until show() runs with the first confirmOrder response.
     */
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_observatory)
    TextView tvObservatory;
    @BindView(R.id.tv_telescope)
    TextView tvTelescope;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_aster)
    LinearLayout llAster;
    @BindView(R.id.tv_aster)
    TextView tvAster;
    @BindView(R.id.ll_target)
    LinearLayout llTarget;
    /**
     * Lists the professional order's targets; show() hides its block for order type 1.
     */
    @BindView(R.id.recycle_target)
    CommRecyclerView recyclerView;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    /**
     * Request code for ChooseYhActivity; onActivityResult ignores every other code.
     */
    public final static int CHOOSE_COUPON = 106;

    private UserEntity userEntity;
    private int orderId;
    /**
     * Null until the first confirmOrder response; chooseCoupon, pay and onActivityResult return
     * early while it is null, so taps before loading do nothing.
     */
    private ConfirmOrderEntity entity;
    private ParameterAdapter adapter;

    @Override
    public void initViews() {
        userEntity = UserHelper.getUserInfo(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras orderId stays 0, and 0 is what the requests send.
            orderId = bundle.getInt("orderId");
        }
        adapter = new ParameterAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The first load sends no coupon_id, so the server's own choice of coupon is shown.
        getData(-1);
    }

    /**
     * 取订单信息; couponId 为 -1 时用订单自己的优惠券, 否则按这张券算实付价格
     */
    private void getData(int couponId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", userEntity.id);
        params.put("order_id", orderId);
        // For -1 the key is left out entirely; getData(5) instead sends user_id, order_id and
        // coupon_id 5.
        if (couponId != -1) {
            params.put("coupon_id", couponId);
        }
        // The loading indicator is hidden in both onSuccess and onFail, so each request leaves it
        // off when it ends.
        showBaseLoading();
        addSubscriber(RetrofitHelper.createApi(OrderApi.class).confirmOrder(createAesBody(params)), new BaseSubscriber<HttpResult<ConfirmOrderEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ConfirmOrderEntity> result, int code) {
                hideBaseLoading();
                // Each response replaces entity whole, so the coupon list, coupon_id and
                // real_price on screen all come from the latest call.
                entity = result.data;
                show();
            }

            @Override
            protected void onFail(String message, int code, Object data) {
                hideBaseLoading();
                showToast(message);
            }
        });
    }

    private void show() {
        tvOrderNo.setText(entity.order_no);
        tvObservatory.setText(entity.observatory);
        tvTelescope.setText(entity.telescope);
        tvTime.setText(entity.view_time);
        // order_type 1 shows the celestial body row, hidden when its name is empty, and hides
        // targets; any other type hides that row and lists entity.major.target instead.
        if (entity.order_type == 1) {
            llAster.setVisibility(TextUtils.isEmpty(entity.normal.celestial_body) ? View.GONE : View.VISIBLE);
            tvAster.setText(entity.normal.celestial_body);
            llTarget.setVisibility(View.GONE);
        } else {
            llAster.setVisibility(View.GONE);
            llTarget.setVisibility(View.VISIBLE);
            adapter.replaceAll(entity.major.target);
            recyclerView.loadSuccess(entity.major.target);
        }
        String coupon;
        // With no coupons the text says none are available; otherwise it shows the count, such as
        // "3张可用", unless a coupon's id equals coupon_id, which replaces it with that coupon's name
        // and discount.
        if (entity.coupon == null || entity.coupon.isEmpty()) {
            coupon = "暂无可用优惠券";
        } else {
            coupon = entity.coupon.size() + "张可用";
            // The loop keeps going after a match, so if ids repeat the last matching coupon is
            // shown.
            for (YhEntity.Yh yh : entity.coupon) {
                if (yh.id == entity.coupon_id) {
                    coupon = yh.name + " -￥" + yh.discount_price;
                }
            }
        }
        tvCoupon.setText(coupon);
        tvPrice.setText("￥" + entity.real_price);
    }

    @OnClick(R.id.tv_coupon)
    public void chooseCoupon() {
        if (entity == null) {
            return;
        }
        if (entity.coupon == null || entity.coupon.isEmpty()) {
            showToast("暂无可用优惠券");
            return;
        }
        Bundle bundle = new Bundle();
        // Copied into an ArrayList so the list can go into the bundle as a Serializable.
        bundle.putSerializable("entity", new ArrayList<>(entity.coupon));
        startActivityForResult(ChooseYhActivity.class, bundle, CHOOSE_COUPON);
    }

    /**
     * 微信支付: 向服务器确认订单取得支付参数, 再交给微信
     */
    @OnClick(R.id.tv_pay)
    public void pay() {
        if (entity == null) {
            return;
        }
        // pay sends the coupon_id from the latest response, so the coupon charged is the one
        // displayed.
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", userEntity.id);
        params.put("order_id", orderId);
        params.put("coupon_id", entity.coupon_id);
        params.put("pay_type", "wx");
        showBaseLoading();
        addSubscriber(RetrofitHelper.createApi(OrderApi.class).payOrderWx(createAesBody(params)), new BaseSubscriber<HttpResult<WxRechargeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<WxRechargeEntity> result, int code) {
                hideBaseLoading();
                wxPay(result.data);
            }

            @Override
            protected void onFail(String message, int code, Object data) {
                hideBaseLoading();
                showToast(message);
            }
        });
    }

    private void wxPay(WxRechargeEntity wx) {
        // The app is registered with WeChat before the payment request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        // Every PayReq field is copied unchanged from the server's response, whose sign covers
        // these values.
        req.appId = wx.appid;
        req.partnerId = wx.partnerid;
        req.prepayId = wx.prepayid;
        req.packageValue = wx.packageValue;
        req.nonceStr = wx.noncestr;
        req.timeStamp = wx.timestamp;
        req.sign = wx.sign;
        api.sendReq(req);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, or ones arriving before the order has loaded, are
        // ignored.
        if (requestCode != CHOOSE_COUPON || entity == null) {
            return;
        }
        if (resultCode == RESULT_OK && data != null) {
            // ChooseYhActivity returns the picked coupon under "entity"; its id is sent to get the
            // new real price.
            YhEntity.Yh yh = (YhEntity.Yh) data.getSerializableExtra("entity");
            getData(yh.id);
        } else {
            // 没选券也可能领了券, 重新取一次
            getData(entity.coupon_id);
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_confirm_sub;
    }
}
