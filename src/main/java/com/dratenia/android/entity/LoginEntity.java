/*
 * Holds the user id from a login response, kept as a string.
 */
package com.dratenia.android.entity;

public class LoginEntity {

  public String user_id;
}
