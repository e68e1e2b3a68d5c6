package com.dratenia.android.entity;

public class ObservatoryScEntity {

  /**
   * id : 1 name : 天文台|望远镜 src : image/pc/zh_img/home/list.png time : 2020-01-01 上海松江区
   */

  public int id;
  public String name;
  public String src;
  /**
   * time is kept as text such as 2020-01-01.
   */
  public String time;
}
