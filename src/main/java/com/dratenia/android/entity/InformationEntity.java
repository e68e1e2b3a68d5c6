package com.dratenia.android.entity;

import java.io.Serializable;

public class InformationEntity implements Serializable {


  /**
   * id : 1 view_count : 8888888888 浏览量 src : www.tmp.com/pc/ni.jpg title : 标题 time :
   * 2021-01 08:10:30 subtitle : 副标题-简介
   */

  public int id;
  public int view_count;
  public String src;
  public String title;
  public String time;
  public String subtitle;
}
