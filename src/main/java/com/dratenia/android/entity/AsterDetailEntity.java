package com.dratenia.android.entity;

import java.util.List;

public class AsterDetailEntity {

  /**
   * id : (允许为空)交易收藏id、活动报名id、评论id... name : 天体名称 src : image/pc/zh_img/home/list.png grade :
   * 星等:等级 size : 视直径:大小 transit_time : 地平中星时 transit_height : 凌日高度 describe : 描述:备注或者描述 album : [] -
   * 图片地址
   */

  public int id;
  public String name;
  public String src;
  public String grade;
  public String size;
  public String transit_time;
  public String transit_height;
  public String describe;
  /**
   * Image address list; may be null when absent from the response.
   */
  public List<String> album;
  /**
   * Collected flag; its values are not stated in the sample.
   */
  public int collected;
}
