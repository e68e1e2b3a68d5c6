/*
 * Holds one page of celestial-body results as a count plus AsterEntity items.
 */
package com.dratenia.android.entity;

import java.util.List;

public class AsterListEntity {

  /**
   * total : 77 list : [{"id":"1","name":"天体名称 speac1","src":"image/pc/zh_img/home/list.png",
   * "grade":"星等:x-xx等","size":"视直径:x-xx等","transit_time":"地平中星时","transit_height":"凌日高度"},{"id":"2","name":"天体名称
   * speac1","src":"image/pc/zh_img/home/list.png","grade":"星等:x-xx等","size":"视直径:x-xx等","transit_time":"地平中星时","transit_height":"凌日高度"},{"id":"3","name":"天体名称
   * speac1","src":"image/pc/zh_img/home/list.png","grade":"星等:x-xx等","size":"视直径:x-xx等","transit_time":"地平中星时","transit_height":"凌日高度"},{"id":"4","name":"天体名称
   * speac1","src":"image/pc/zh_img/home/list.png","grade":"星等:x-xx等","size":"视直径:x-xx等","transit_time":"地平中星时","transit_height":"凌日高度"},{"id":"5","name":"天体名称
   * speac1","src":"image/pc/zh_img/home/list.png","grade":"星等:x-xx等","size":"视直径:x-xx等","transit_time":"地平中星时","transit_height":"凌日高度"},{"id":"6","name":"天体名称
   * speac1","src":"image/pc/zh_img/home/list.png","grade":"星等:x-xx等","size":"视直径:x-xx等","transit_time":"地平中星时","transit_height":"凌日高度"}]
   */
  public int total;
  /**
   * In the sample above total is 77 while the list has six entries, so total counts all matches
   * and list holds only the current page.
   */
  public List<AsterEntity> list;
}
