/*
 * Each Yh is Serializable, so one coupon can be put in an Intent. Whether discount_price is an
 * amount or a percentage depends on type.
 */
package com.dratenia.android.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券列表
 */
public class YhEntity {

  public List<Yh> list;

  public static class Yh implements Serializable {

    public int id;
    public String name;
    public String src;
    /**
     * 1-金额券, 其他-折扣券(百分比)
     */
    public int type;
    public String discount_price;
    public String target_price;//满多少可用
    public String end_time;//yyyy-MM-dd
    public int is_share;
    /**
     * 0-未领取 1-已领取
     */
    public int is_own;
  }
}
