package com.dratenia.android.entity;

import java.io.Serializable;

/**
 * Serializable so that it can be passed between screens.
 */
public class AsterEntity implements Serializable {

  /**
   * id : 1 name : 天体名称 src : image/pc/zh_img/home/list.png grade : 星等:等级 size : 视直径:大小 transit_time :
   * 地平中星时 transit_height : 凌日高度
   */
  public int id;
  public String name;
  public String src;
  public String grade;
  public String size;
  public String transit_time;
  public String transit_height;
}
