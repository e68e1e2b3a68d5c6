package com.dratenia.android.entity;

/**
 * 提交预约(普通/专业)的结果: 新订单的id, 用于确认支付页
 */
public class SubEntity {

  public int order_id;
}
