package com.dratenia.android.entity;

import java.io.Serializable;

public class OrderAllEntity implements Serializable {

  /**
   * id =>: "9"
   * name =>: "木卫一"
   * src =>: "/pc/ni.jpg"
   * order_no =>: "71537147080007"
   * real_price =>: "3.00"
   * view_time =>: "2021-06-17 0:00"
   */
  public int id;
  public String name;
  public String src;
  public String order_no;
  /**
   * 服务状态：0-正常，1-待处理，2-待处理 3-已处理，4-已完成，5-已取消，6关闭 优先显示退款中的状态，退款通过订单取消。退款拒绝订单继续
   */
  public int service_status;

  /**
   * 订单状态 1-待支付，2-待拍摄 3-拍摄中，4-待评价，5-订单完成，6-超时订单
   */
  public int order_status;
  public String order_status_name;//订单状态描述
  public String real_price;
  public String view_time;
  public int comment_status;
  public int pay_status;
  public int closed;//1-已取消/已关闭
  /**
   * 退款状态：0-正常，1-退款中，2-已退款，3-拒绝退款，4-取消退款
   */

  public int refund_status;
}
