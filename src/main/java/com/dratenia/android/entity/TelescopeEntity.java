/*
 * Only ListBean is Serializable, so a single telescope can be put in an Intent, but the whole list
 * cannot.
 */
package com.dratenia.android.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 天文台下可选的望远镜
 */
public class TelescopeEntity {

  public List<ListBean> list;

  public static class ListBean implements Serializable {

    public int id;
    public String name;
    public String price;
    /**
     * 介绍(HTML)
     */
    public String describe;
  }
}
