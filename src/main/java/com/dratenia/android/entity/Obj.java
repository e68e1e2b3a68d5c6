/*
 * Holds right ascension and declination parts, each kept as a string.
 */
package com.dratenia.android.entity;

import java.io.Serializable;

public class Obj implements Serializable {

  public String ras;// 赤道赤经：秒
  public String ram;//分
  public String rah;//时
  public String dec1;//赤纬
  public String dec2;
  public String dec3;
}
