package com.dratenia.android.entity;

public class AsterScEntity {

  /**
   * id : 1 name : 星系 src : image/pc/zh_img/home/list.png time : 2020-01-01 星系天体
   */

  public int id;
  public String name;
  public String src;
  /**
   * Kept as a string such as 2020-01-01; it is not parsed.
   */
  public String time;
}
