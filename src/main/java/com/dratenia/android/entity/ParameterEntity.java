package com.dratenia.android.entity;

/**
 * Holds shooting parameters, with the total shot count as an int and the rest as strings.
 */
public class ParameterEntity {

  public String bin;
  public String filter;
  public String exposure_time;
  public int num;//总拍摄张数
  public String obj;//天体坐标系

}
