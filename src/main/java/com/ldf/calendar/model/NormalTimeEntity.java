/*
 * Plain data holder with public fields: for each day, a date and that day's bookable slots, each
 * an id and a display name.
 */
package com.ldf.calendar.model;

import java.util.List;

/**
 * 普通预约的可选时间段(getNormalTime): 按天列出
 */
public class NormalTimeEntity {

  public List<ListBean> list;

  public static class ListBean {

    public String date;//日期
    public List<CtimeBean> ctime;

    public static class CtimeBean {

      public int id;
      public String name;//时间段, 如 20:00-21:00
    }
  }
}
