/*
 * Holds an order as shown in a list, with target, viewing time, status and price.
 */
package com.dratenia.android.entity;

import java.io.Serializable;

public class OrderEntity implements Serializable {

  public int id;
  public String target_src;
  public String target_name;
  public String view_time;
  //订单状态：1-待入禾，2-导星中，3-拍摄中，4-已取消，5-等待取景，6-拍摄完成，7-数据处理中，8-已完成，9-审片失败，10-待审片 11-拍摄终止
  public int status;
  public String status_name;
  public String orderNum;
  /**
   * Price is a double here, while other order types keep their prices as strings.
   */
  public double price;

  public int userType;
}
