package com.dratenia.android.entity;

import java.util.List;

public class OrderDetailEntity {

  public int id;
  public String observatory;
  public String telescope;
  public String view_time;
  public String time;//下单时间
  /**
   * 订单状态
   * 1-待支付
   * 2-待下单
   * 3-取消订单（为了流程多加一个状态）
   * 4-待拍摄
   * 5-等待取景
   * 6-拍摄中（重大拍摄中包含了“去拍摄，导星中，拍摄中，暂停中”）
   * 7-数据处理中
   * 8-拍摄完成
   * 9-待评价
   * 10-已完成
   * 11已失败
   */
  public int order_status;
  /**
   * Says which mode was used; the normal or major bean is filled to match it.
   */
  public int order_type;
  /**
   * time_zone is an int here.
   */
  public int time_zone;
  public int observatory_id;
  public int telescope_id;
  public String total_price;//订单总价
  /**
   * A web address for this order, which could be shown in ComWebView.
   */
  public String web_url;//网页链接
  public String order_no;
  public NormalBean normal;
  public MajorBean major;

  public static class NormalBean {

    /**
     * celestial_body : 牛郎星 celestial_body_id : 天体目标id view_id : 景镜id
     */

    public String celestial_body;
    public int celestial_body_id;
    public int view_id;

  }

  public static class MajorBean {
    /**
     * target : [{"id":1,"name":"星座","list":[{"name":"大熊座","value":0}]}] is_auto : 0 view_duration_time
     *: 22222222升序排 目标升高角
     */

    public int is_auto;
    /**
     * A long, since the sample value can exceed the int range.
     */
    public long view_duration_time;
    public List<TargetEntity> target;
  }
}
