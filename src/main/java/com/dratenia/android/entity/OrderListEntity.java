package com.dratenia.android.entity;

import java.util.List;

/**
 * Holds one page of OrderAllEntity orders with the overall total.
 */
public class OrderListEntity {

  public List<OrderAllEntity> list;
  public int total;
}
