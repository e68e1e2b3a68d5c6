package com.dratenia.android.entity;

import java.util.List;

public class DataEntity {

  /**
   * id : 1 observatory_name : 天文台|望远镜 view_time : 2021.01.01 order_type : 1 general:常规
   * 2:direct:猎户直控 3:x1 major:重大天顶 target_name : E西山ddd result : ["/pc/a.jpg","/pc/a.jpg","/pc/a.jpg"]
   */
  public int id;
  public String observatory_name;
  public String view_time;
  public int order_type;
  public String target_name;
  /**
   * Result image paths, relative to the server.
   */
  public List<String> result;
}
