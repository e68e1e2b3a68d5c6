/*
 * Holds a single image string for the support contact.
 */
package com.dratenia.android.entity;

public class KfEntity {

  public String img;//客服二维码
}
