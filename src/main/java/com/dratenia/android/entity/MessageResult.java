/*
 * Holds one page of messages with the overall total.
 */
package com.dratenia.android.entity;

import java.util.List;

public class MessageResult {

  public List<MessageEntity> list;
  public int total;
}
