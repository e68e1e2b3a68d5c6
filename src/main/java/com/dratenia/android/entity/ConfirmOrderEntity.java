/*
 * Holds an order awaiting payment, with the time left to pay, its price, the usable coupons and
 * the details for either order type.
 */
package com.dratenia.android.entity;

import java.util.List;

public class ConfirmOrderEntity {

  public int id;
  public String observatory;
  public String telescope;
  public int order_type;
  public int pay_remain_time;
  public String order_no;
  public String view_time;
  /**
   * Price arrives as a string and is kept as text.
   */
  public String real_price;
  public int coupon_id;//所用优惠券id, 0-未用
  /**
   * Targets come in normal for one celestial body or in major as a list of targets with an auto
   * flag.
   */
  public NormalBean normal;
  public MajorBean major;
  public List<YhEntity.Yh> coupon;

  public static class NormalBean {

    public String celestial_body;

  }

  public static class MajorBean {

    /**
     * target : [{"id":1,"name":"星座","list":[{"name":"大熊座","value":"0"}]}] is_auto : 0
     */

    public int is_auto;
    public List<TargetEntity> target;
  }


}
