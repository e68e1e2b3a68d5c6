/*
 * Holds mode descriptions and 0 or 1 flags saying whether each mode is on.
 */
package com.dratenia.android.entity;

public class ModeDesEntity {

  public String normal;
  public int normal_enable;
  public String major;
  public int major_enable;
}
