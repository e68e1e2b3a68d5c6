/*
 * Holds one page of observatory results as a count plus ObservatoryEntity items.
 */
package com.dratenia.android.entity;

import java.util.List;

public class ObservatoryListEntity {

  /**
   * total : 77 list : [{"id":"1","name":"天文台|望远镜","src":"/pc/ni.jpg","address":"上海松江区","time_zone":"时区"},{"id":"2","name":"天文台|望远镜","src":"/pc/ni.jpg","address":"上海松江区","time_zone":"时区"},{"id":"3","name":"天文台|望远镜","src":"/pc/ni.jpg","address":"上海松江区","time_zone":"时区"},{"id":"4","name":"天文台|望远镜","src":"/pc/ni.jpg","address":"上海松江区","time_zone":"时区"},{"id":"5","name":"天文台|望远镜","src":"/pc/ni.jpg","address":"上海松江区","time_zone":"时区"},{"id":"6","name":"天文台|望远镜","src":"/pc/ni.jpg","address":"上海松江区","time_zone":"时区"}]
   */

  public int total;
  /**
   * In the sample total is 77 while six entries appear, so list holds only the current page.
   */
  public List<ObservatoryEntity> list;
}
