package com.dratenia.android.entity;

import java.io.Serializable;

public class InputBean implements Serializable {

  /**
   * rah : 0 ram : 0 ras : 0 decd : 0 decm : 0 decs : 0
   */

  public int rah;
  public int ram;
  public int ras;
  public int decd;
  public int decm;
  public int decs;
}
