/*
 * id is a string, so the guest check compares it with "0" as text.
 */
package com.dratenia.android.entity;

/**
 * 当前用户; 游客的id为"0"
 */
public class UserEntity {

  public String id;
  public String nickname;
  public String phone;
  public String headimg;
  public String email;
}
