/*
 * Setup hooks the base screens call after views bind: initViews, then initData.
 */
package com.dratenia.android.base;

public interface BaseFunImp {

    void initViews();

    void initData();

}
