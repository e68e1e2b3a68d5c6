package com.dratenia.android.entity;

import java.io.Serializable;

public class ObservatoryEntity implements Serializable {

  /**
   * id : 1 name : 天文台|望远镜 src : /pc/ni.jpg address : 上海松江区 time_zone : 时区
   */

  public int id;
  public String name;
  public String src;
  public String address;
  public String time_zone;
}
