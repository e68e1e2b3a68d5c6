/*
 * Lets presenters toggle a loading indicator without knowing the concrete screen.
 */
package com.dratenia.android.base;

/**
 * 所有View的基类: 加载框的显示和隐藏
 */
public interface BaseView {

    void showLoading();

    void hideLoading();
}
