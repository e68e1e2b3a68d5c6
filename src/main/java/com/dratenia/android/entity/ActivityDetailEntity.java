package com.dratenia.android.entity;

/**
 * Activity detail parsed from the server response; the fields mirror its keys.
 */
public class ActivityDetailEntity {

  /**
   * id : 活动id title : 公益活动:保护地球等新的天文望远镜 src : <p>内容</p> describe : 活动介绍 address : 邯郸 user_count : 23
   * hold_time : 2020/10/03 12:00:00 - 2020/10/03 12:00:00 is_hold : 0:不参与 1:已参与
   */
  public int id;
  public String title;
  public String describe;
  public String address;
  public String hold_time;
  public String src;
  public int user_count;
  /**
   * 0 means the user has not joined, 1 means joined.
   */
  public int is_hold;
}
