/*
 * Fragment base that attaches a presenter from createPresenter when the view is created and
 * detaches it when the view is destroyed. It defers loading until the fragment is both laid out
 * and shown. Whichever of onViewCreated and the first visible hint comes first only marks it
 * prepared, and the second one calls lazyLoad. Later visibility changes go to onUserVisible and
 * onUserInvisible.
 */
package com.dratenia.android.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

public abstract class BaseLazyFragment<T extends BasePresenter> extends BaseFragment
        implements BaseView {

    public T mPresenter;

    private boolean isPrepared;


    private boolean isFirstVisible = true;

    protected abstract T createPresenter();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }

        initPrepare();
    }

    /**
     * Once prepared, any further call loads again, so a recreated view on the same instance reruns
     * lazyLoad. Without a visible hint, lazyLoad never runs.
     */
    public synchronized void initPrepare() {
        if (isPrepared) {
            onFirstUserVisible();
        } else {
            isPrepared = true;
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            } else {
                onUserVisible();
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    public void onFirstUserVisible() {
        lazyLoad();
    }

    protected abstract void lazyLoad();

    public void onUserVisible() {
    }

    private boolean isFirstInvisible = true;

    private void onFirstUserInvisible() {
    }

    public void onUserInvisible() {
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
