/*
 * A nested schedule: list holds one entry per day, and each day holds its time slots in ti. Each
 * slot lists its reserved ranges and the user's own ranges as start/end string pairs.
 */
package com.dratenia.android.entity;

import java.util.List;

/**
 * 望远镜排期: 按天列出时间段, 以及已被预约和自己预约的时间
 */
public class TelescopeDataEntity {

  public List<ListBean> list;

  public static class ListBean {

    public String cweek;//星期
    public String cdate;//日期
    public List<TiBean> ti;

    public static class TiBean {

      public String title;
      public String start;
      public String end;
      /**
       * 已被预约的时间 / 自己预约的时间
       */
      public List<TimeBean> used;
      public List<TimeBean> checked;

      public static class TimeBean {

        public String start;
        public String end;
      }
    }
  }
}
