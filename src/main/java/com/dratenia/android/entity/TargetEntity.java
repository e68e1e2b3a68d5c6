package com.dratenia.android.entity;

import java.io.Serializable;

/**
 * 专业预约的一个拍摄目标: 赤经/赤纬及拍摄参数
 */
public class TargetEntity implements Serializable {

  public String ra_h;//赤经: 时
  public String ra_m;//分
  public String ra_s;//秒
  public String dec1;//赤纬
  public String dec2;
  public String dec3;
  public String filter;//滤镜
  public String exposure_time;//曝光时间
  public String bin;
  public int number;//张数
}
