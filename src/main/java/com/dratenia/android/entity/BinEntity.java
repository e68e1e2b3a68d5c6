package com.dratenia.android.entity;

import java.util.List;

/**
 * Holds three parallel string lists of time, bin and filter choices.
 */
public class BinEntity {

  public List<String> time;
  public List<String> bin;
  public List<String> filter;
}
