/*
 * Serializable, so the object can travel as an Intent extra together with its target list. This
 * works because TargetEntity is Serializable too.
 */
package com.dratenia.android.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 预约信息: 再次预约时由订单详情带到预约页("subConfirmEntity")
 */
public class SubConfirmEntity implements Serializable {

  public String asterName;
  public int celestial_body_id;
  public int view_id;
  public String time;
  public int observatory_id;
  public String observatoryName;
  public int telescope_id;
  public String telescope;
  public List<TargetEntity> target;
  public long view_duration_time;
}
