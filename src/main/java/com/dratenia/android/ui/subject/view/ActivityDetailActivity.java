/*
 * Shows one activity's details and lets a logged-in user sign up for it. initViews reads the
 * current user and the activity_id extra, initData asks the presenter for the detail, and
 * getDetailSuccess renders it into the bound views, with the HTML description going into a
 * WebView. initData relies on initViews having already set activity_id and userEntity. Tapping
 * apply opens an ApplyPop form, whose listener callback sends the sign-up through the presenter;
 * on success the screen fetches the detail again.
 */
package com.dratenia.android.ui.subject.view;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseMvpActivity;
import com.dratenia.android.base.utils.GlideUtils;
import com.dratenia.android.entity.ActivityDetailEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.ui.subject.SubjectContract;
import com.dratenia.android.ui.subject.presenter.ActivitiyDetailPresenter;
import com.dratenia.android.utils.UserHelper;
import com.dratenia.android.widgets.pop.ApplyPop;

public class ActivityDetailActivity extends BaseMvpActivity<ActivitiyDetailPresenter> implements ApplyPop.ApplyListener, SubjectContract.ActivityDetailView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_content)
    WebView tvContent;
    @BindView(R.id.image1)
    ImageView imageView1;
    @BindView(R.id.image2)
    ImageView imageView2;
    @BindView(R.id.image3)
    ImageView imageView3;
    @BindView(R.id.tv_apply)
    TextView tvApply;

    private UserEntity userEntity;

    private ApplyPop applyPop;

    /**
     * -1 means no id was supplied, and initData then skips the request. bundle.getInt returns 0,
     * not -1, when the extras exist but lack the key, so -1 is kept only when there is no bundle
     * at all.
     */
    private int activity_id = -1;

    @Override
    protected ActivitiyDetailPresenter createPresenter() {
        return new ActivitiyDetailPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_activity_detail;
    }

    @Override
    public void initViews() {
        userEntity = UserHelper.getUserInfo(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            activity_id = bundle.getInt("activity_id");
        }
    }

    @Override
    public void initData() {
        if (activity_id == -1) {
            return;
        }
        // userEntity was read from UserHelper in initViews. This request runs again after a
        // successful sign-up.
        mPresenter.getActivityDetail(userEntity.id, activity_id);
    }

    private void setData(ActivityDetailEntity bean) {
        // is_hold == 1 shows the closed text, uses the gray style and disables the button; any
        // other value, including 0, enables sign-up.
        if (bean.is_hold == 1) {
            tvApply.setText(getString(R.string.apply_over));
            tvApply.setBackgroundResource(R.drawable.shape_gray_btn);
            tvApply.setEnabled(false);
        } else {
            tvApply.setText(getString(R.string.activity_apply));
            tvApply.setBackgroundResource(R.drawable.shape_normal_btn);
            tvApply.setEnabled(true);
        }
        tvTitle.setText(bean.title);
        tvTime.setText(bean.hold_time);
        tvAddress.setText(bean.address);
        // user_count fills the format argument of the people_num string.
        tvNum.setText(getString(R.string.people_num, bean.user_count));
        if (tvContent != null) {//去掉滚动条
            tvContent.setHorizontalScrollBarEnabled(false);//水平
            tvContent.setVerticalScrollBarEnabled(false);//垂直
            //设置编码集utf-8
            tvContent.getSettings().setDefaultTextEncodingName("UTF-8");
            // A null base URL is passed, and the HTML is taken as it is, in UTF-8, so a '#' or '%'
            // in it stays text.
            tvContent.loadDataWithBaseURL(null, bean.describe, "text/html", "UTF-8", null);
        }
        // bean.src is loaded into imageView1 through the shared GlideUtils instance.
        GlideUtils.getInstance().loadImage(this, imageView1, bean.src);
    }

    @OnClick(R.id.tv_share)
    public void share() {
        // isLogin gates both buttons; when it returns false, the tap is dropped here.
        if (!isLogin()) {
            return;
        }
        showToast("敬请期待");
    }

    @OnClick(R.id.tv_apply)
    public void apply() {
        if (!isLogin()) {
            return;
        }
        // The popup is created once and reused, and its listener is set only when it is created.
        if (applyPop == null) {
            applyPop = new ApplyPop(this);
            applyPop.setApplyListener(this);
        }
        // This check keeps the popup from opening a second time while it is shown, and from
        // showing on an activity that is finishing.
        if (applyPop.isShowing() || isFinishing()) return;
        applyPop.showPopupWindow();
    }

    @Override
    public void apply(String contact, String contactPhone, String num) {
        // num comes from the form as text. Integer.valueOf throws NumberFormatException on empty
        // or non-numeric input, so the request is sent only when the text parses, e.g. "2" becomes
        // 2.
        mPresenter.addActivity(userEntity.id, activity_id, contact, contactPhone, Integer.valueOf(num));
    }

    @Override
    public void getDetailSuccess(ActivityDetailEntity bean) {
        // A null payload is ignored, and whatever is already on screen stays.
        if (bean != null) {
            setData(bean);
        }
    }

    @Override
    public void showFails(String message) {
        showToast(message);
    }

    @Override
    public void addActivitySuccess() {
        showToast("报名成功");
        // Calls initData again to fetch the detail from the server instead of updating the views
        // locally.
        initData();
    }
}
