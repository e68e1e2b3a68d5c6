package com.dratenia.android.entity;

public class AsterPopEntity {

  /**
   * id : 1 name : 星系天体
   */
  public String id;
  public String name;
}
