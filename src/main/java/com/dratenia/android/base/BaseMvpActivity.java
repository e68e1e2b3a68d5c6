/*
 * Pairs an activity with one presenter for its whole lifetime. The presenter is made after
 * super.onCreate and detached before super.onDestroy. Loading calls are forwarded to BaseActivity.
 */
package com.dratenia.android.base;

import android.os.Bundle;

/**
 * MVP界面的基类: onCreate里创建并绑定Presenter(在initViews之前), onDestroy时解绑
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements BaseView {

    public P mPresenter;

    /**
     * May return null for a screen without a presenter; attach and detach are then skipped.
     */
    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        showBaseLoading();
    }

    @Override
    public void hideLoading() {
        hideBaseLoading();
    }
}
