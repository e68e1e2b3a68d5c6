/*
 * Second step of "forgot password", opened by ForgetActivity once the phone's code is checked
 * (Bundle "phone"). The user types the new password twice; both must be non-blank and equal before
 * ForgetPresenter sends them (AccountApi.resetPassword). On success the screen closes back to
 * login; on failure the server's message is shown.
 */
package com.dratenia.android.ui.account.view;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseMvpActivity;
import com.dratenia.android.base.utils.AppUtil;
import com.dratenia.android.base.widget.ClearEditText;
import com.dratenia.android.ui.account.AccountContract;
import com.dratenia.android.ui.account.presenter.ForgetPresenter;

/**
 * @Description 设置新密码
 */
public class SetNewPsd extends BaseMvpActivity<ForgetPresenter> implements AccountContract.ForgetView {

    @BindView(R.id.ed_set_password)
    ClearEditText edSetPsd;
    @BindView(R.id.ed_confirm_password)
    ClearEditText edConfirmPsd;

    private String phone;

    @Override
    protected int createLayout() {
        return R.layout.activity_set_new_psd;
    }

    @Override
    protected ForgetPresenter createPresenter() {
        return new ForgetPresenter();
    }

    @Override
    public void initViews() {
        if (getIntent().getExtras() != null) {
            phone = getIntent().getExtras().getString("phone");
        }
    }

    private String getSetPsd() {
        return edSetPsd.getText().toString().trim().isEmpty() ? null :
                edSetPsd.getText().toString().trim();
    }

    private String getConfirmPsd() {
        return edConfirmPsd.getText().toString().trim().isEmpty() ? null :
                edConfirmPsd.getText().toString().trim();
    }

    @OnClick(R.id.btn_confirm)
    public void confirm() {
        if (getSetPsd() == null) {
            showToast(getString(R.string.input_set_psd));
            return;
        }
        if (getConfirmPsd() == null) {
            showToast(getString(R.string.input_confirm_psd));
            return;
        }
        if (!getSetPsd().equals(getConfirmPsd())) {
            showToast(getString(R.string.psd_nor_equals));
            return;
        }
        AppUtil.hideInput(this, edSetPsd);
        mPresenter.resetPassword(phone, getSetPsd(), getConfirmPsd());
    }

    @Override
    public void forgetSuccess() {
        showToast(getString(R.string.reset_psd_success));
        finish();
    }

    @Override
    public void forgetFail(String msg) {
        showToast(msg);
    }
}
