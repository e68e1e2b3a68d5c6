/*
 * Gives the personal order-detail presenter the shared OrderDetailModel as its model and overrides
 * nothing else in this class.
 */
package com.dratenia.android.ui.orderdetail.presenter;

import com.dratenia.android.ui.orderdetail.OrderDetailContract;
import com.dratenia.android.ui.orderdetail.model.OrderDetailModel;

/**
 * 个人 订单详情 presenter实现
 */
public class PersonalDetailPresenter extends OrderDetailContract.PersonalDetailPresenter {
    @Override
    protected OrderDetailContract.Model createModel() {
        return new OrderDetailModel();
    }
}
