/*
 * Gives the after-sales detail presenter the shared OrderDetailModel as its model and adds no
 * request handling of its own here.
 */
package com.dratenia.android.ui.orderdetail.presenter;

import com.dratenia.android.ui.orderdetail.OrderDetailContract;
import com.dratenia.android.ui.orderdetail.model.OrderDetailModel;

/**
 * 售后详情页 presenter实现
 */
public class AfterDetailPresenter extends OrderDetailContract.AfterDetailPresenter {

    @Override
    protected OrderDetailContract.Model createModel() {
        return new OrderDetailModel();
    }


}
