/*
 * Pairs a fragment with a presenter tied to its view, not to the fragment itself. A new presenter
 * is created on each onViewCreated and detached in onDestroyView. A fragment whose view is rebuilt
 * therefore gets a fresh presenter.
 */
package com.dratenia.android.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * MVP碎片的基类: Presenter在initViews之前创建并绑定, 视图销毁时解绑
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment implements BaseView {

    public P mPresenter;

    protected abstract P createPresenter();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs before super.onViewCreated, so code the superclass runs there can already use
        // mPresenter.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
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
