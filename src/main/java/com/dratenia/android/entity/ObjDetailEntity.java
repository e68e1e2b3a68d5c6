/*
 * Holds a target's coordinates together with its chosen shooting settings.
 */
package com.dratenia.android.entity;

import java.io.Serializable;

public class ObjDetailEntity implements Serializable {

  public Obj obj;

  //时间，曝光次数
  public String time;
  public String bin;
  public String filter;
  public String zs;
}
