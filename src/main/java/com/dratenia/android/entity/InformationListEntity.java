/*
 * Holds a list of InformationEntity article summaries.
 */
package com.dratenia.android.entity;

import java.util.List;

/**
 * The sample above shows four entries, each with the fields of InformationEntity.
 */
public class InformationListEntity {

  /**
   * list : [{"id":"1","view_count":"8888888888浏览量","src":"www.tmp.com/pc/ni.jpg",
   * "title":"标题","time":"2021-01 08:10:30","subtitle":"副标题-简介"},{"id":"2","view_count":"8888888888浏览量",
   * "src":"www.tmp.com/pc/ni.jpg","title":"标题","time":"2021-01
   * 08:10:30","subtitle":"副标题-简介"},{"id":"3","view_count":"8888888888浏览量","src":"www.tmp.com/pc/ni.jpg",
   * "title":"标题","time":"2021-01 08:10:30","subtitle":"副标题-简介"},{"id":"4","view_count":"8888888888浏览量",
   * "src":"www.tmp.com/pc/ni.jpg","title":"标题","time":"2021-01 08:10:30","subtitle":"副标题-简介"}]
   */

  public List<InformationEntity> list;
}
