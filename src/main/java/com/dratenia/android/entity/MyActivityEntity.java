package com.dratenia.android.entity;

import java.util.List;

public class MyActivityEntity {

  public List<Entity> list;

  public static class Entity {

    /**
     * id : 活动id title : 公益活动:保护地球等新的天文望远镜 address : 邯郸 status : 1-进行中：还在报名中，2-待举办：报名已截止，3-待退款:已取消，被拒绝，4-已结束:线上活动直接结束，
     * hold_time :
     * 状态|2020/10/03 12:00:00 - 2020/10/03 12:00:00 status
     */

    public int id;
    public String title;
    public String address;
    public int status;
    public String hold_time;
  }
}
