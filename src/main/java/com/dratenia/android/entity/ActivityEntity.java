package com.dratenia.android.entity;

public class ActivityEntity {

  /**
   * id : 1 title : ****活动 src : image/pc/zh_img/home/list.png
   */
  public int id;
  public String title;
  /**
   * A relative image path, as in the sample value.
   */
  public String src;


}
