/*
 * Shows one order's detail inside OrderDetailActivity and drives the button that leads on from it.
 * initViews reads order_id from the activity's intent extras and loads the signed-in user, then
 * setData asks ProfessionalDetailPresenter for the detail. The presenter calls back
 * getDetailSuccess, which fills the views, switches to the professional layout when order_type is
 * not 1, and records order_status. detail() later uses that status and the stored entity to decide
 * where a tap goes, and failures arrive in showFails as a toast.
 */
package com.dratenia.android.ui.orderdetail.view;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.adapter.ParameterAdapter;
import com.dratenia.android.base.BaseMvpFragment;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.entity.OrderDetailEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.ui.data.DataActivity;
import com.dratenia.android.ui.orderdetail.OrderDetailContract;
import com.dratenia.android.ui.orderdetail.WebViewActivity;
import com.dratenia.android.ui.orderdetail.presenter.ProfessionalDetailPresenter;
import com.dratenia.android.utils.UserHelper;

/**
 * 专业订单
 */
public class OrderDetailFragment extends BaseMvpFragment<ProfessionalDetailPresenter> implements OrderDetailContract.ProfessionalDetailView {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_aster)
    TextView tvAster;
    @BindView(R.id.ll_aster)
    LinearLayout llAster;
    @BindView(R.id.tv_telescope)
    TextView tvTelescope;
    @BindView(R.id.tv_observation_time)
    TextView tvObservationTime;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_of_time)
    TextView tvOrderOfTime;
    @BindView(R.id.recycle_parameter)
    CommRecyclerView recyclerView;
    private ParameterAdapter adapter;
    @BindView(R.id.tv_yes)
    CheckedTextView tvYes;
    @BindView(R.id.tv_no)
    CheckedTextView tvNo;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.ll_auto)
    LinearLayout llAuto;
    @BindView(R.id.view_tab)
    View viewTab;
    @BindView(R.id.view_auto)
    View viewAuto;
    @BindView(R.id.tv_detail)
    TextView tvGcJd;

    @BindView(R.id.ll_filter)
    LinearLayout llFilter;

    private boolean isAfter = false;

    /**
     * -1 means no order id came in the extras, and setData then sends no request.
     */
    private int order_id = -1;
    private UserEntity userEntity;
    /**
     * Stays 0 until a detail arrives, and detail() ignores every status other than 2 and 5.
     */
    private int order_status;

    /**
     * Kept from the last successful load so detail() can read its web_url.
     */
    private OrderDetailEntity orderDetailEntity = null;

    @Override
    protected ProfessionalDetailPresenter createPresenter() {
        return new ProfessionalDetailPresenter();
    }

    @Override
    public void initViews() {
        userEntity = UserHelper.getUserInfo(getContext());
        Bundle extras = getActivity().getIntent().getExtras();
        if(extras!=null){
            order_id = extras.getInt("order_id",-1);
        }
        adapter = new ParameterAdapter(getContext());
        recyclerView.setAdapter(adapter);
        setData();
    }

    @OnClick(R.id.tv_detail)
    public void detail() {

        // Status 2 opens the order's web page, but only when web_url is present and non-empty.
        // Status 5 opens DataActivity. Any other value, including the initial 0, does nothing.
        if(order_status ==  2){
            //跳转web页面
            if(orderDetailEntity!=null && orderDetailEntity.web_url!=null && !orderDetailEntity.web_url.isEmpty()){
                WebViewActivity.start(getContext(),orderDetailEntity.web_url);
            }
        }else if(order_status ==  5){
            startActivity(DataActivity.class);
        }


    }

    /**
     * Switches to the professional layout: hides the target row and shows tv1, the parameter list,
     * and the tab and auto rows with their divider views.
     */
    private void setProfessional() {
        llAster.setVisibility(View.GONE);
        tv1.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        llTab.setVisibility(View.VISIBLE);
        llAuto.setVisibility(View.VISIBLE);
        viewTab.setVisibility(View.VISIBLE);
        viewAuto.setVisibility(View.VISIBLE);
    }

    private void setData() {
        // Without an order id the layout keeps its defaults and no request is sent.
        if(order_id == -1){
            return;
        }
        // userEntity is read in initViews before this call, and the result comes back through
        // getDetailSuccess or showFails.
        mPresenter.getOrderDetail(userEntity.id, order_id);
        if(isAfter){
            ((OrderDetailActivity)getActivity()).setReason("不清晰");
        }
    }

    @Override
    public void getDetailSuccess(OrderDetailEntity data) {
        // A null payload leaves every view, orderDetailEntity and order_status as they were.
        if(data==null){
            return;
        }
        orderDetailEntity = data;

        tvName.setText(data.observatory);
        tvTelescope.setText(data.telescope);

        // order_type 1 reads data.normal for the celestial body. Any other value, for example 2,
        // runs setProfessional and reads data.major, so that object must be present.
        if (data.order_type==1){
            tvAster.setText(data.normal.celestial_body);
            llAster.setVisibility(View.VISIBLE);
            tvOrderNum.setText(data.order_no);
            tvObservationTime.setText(data.view_time);
            tvOrderOfTime.setText(data.time);
        }else {
            setProfessional();
            tvObservationTime.setText(data.view_time);
            tvOrderNum.setText(data.order_no);
            tvOrderOfTime.setText(data.time);
            recyclerView.loadStart();
            adapter.replaceAll(data.major.target);
            recyclerView.loadSuccess();
            // Exactly one checkbox ends up checked: is_auto 1 checks tvYes, and any other value
            // checks tvNo.
            if (data.major.is_auto==1){
                tvYes.setChecked(true);
                tvNo.setChecked(false);
            }else {
                tvYes.setChecked(false);
                tvNo.setChecked(true);
            }
        }


        // Saved for detail(), which runs later on a tap.
        order_status = data.order_status;

        // Statuses 2 and 5 enable the button with the main color, while 1, 3 and 4 show it
        // disabled in gray with a waiting message. Any other status hides it. For example, status
        // 4 shows the processing message and a tap does nothing.
        switch (data.order_status){
            case 1:
                tvGcJd.setEnabled(false);
                tvGcJd.setVisibility(View.VISIBLE);
                tvGcJd.setBackgroundColor(getResources().getColor(R.color.gray));
                tvGcJd.setText("观测时间未到,无法进入观测");
                break;
            case 2:
                tvGcJd.setEnabled(true);
                tvGcJd.setVisibility(View.VISIBLE);
                tvGcJd.setBackgroundColor(getResources().getColor(R.color.c_main));
                tvGcJd.setText(getString(R.string.order_detail_item2));
                break;
            case 3:
                tvGcJd.setEnabled(false);
                tvGcJd.setVisibility(View.VISIBLE);
                tvGcJd.setBackgroundColor(getResources().getColor(R.color.gray));
                tvGcJd.setText("您拍摄的天文数据正在上传中，请稍后...");
                break;
            case 4:
                tvGcJd.setEnabled(false);
                tvGcJd.setVisibility(View.VISIBLE);
                tvGcJd.setBackgroundColor(getResources().getColor(R.color.gray));
                tvGcJd.setText("数据处理中,请稍后...");
                break;
            case 5:
                tvGcJd.setEnabled(true);
                tvGcJd.setVisibility(View.VISIBLE);
                tvGcJd.setBackgroundColor(getResources().getColor(R.color.c_main));
                tvGcJd.setText("查看拍摄结果");
                break;
            default:
                tvGcJd.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_professiona;
    }
}
