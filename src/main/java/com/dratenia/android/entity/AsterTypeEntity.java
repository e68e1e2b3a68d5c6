package com.dratenia.android.entity;

import java.util.List;

/**
 * Holds the category choices, each an AsterPopEntity with a string id and name.
 */
public class AsterTypeEntity {

  /**
   * list : [{"id":"1","name":"星系天体"},{"id":"2","name":"行星与卫星"},{"id":"3","name":"恒星"}]
   */
  public List<AsterPopEntity> list;
}
