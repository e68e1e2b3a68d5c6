package com.dratenia.android.entity;

/**
 * 天文台天气: 网页地址
 */
public class TqEntity {

  public String url;
}
