package com.dratenia.android.entity;

import java.io.Serializable;

public class MessageEntity implements Serializable {

  /**
   * id : id ctime : ctime title : title content : content
   */
  public int id;
  /**
   * ctime is shown as it comes from the server.
   */
  public String ctime;
  public String title;
  public String content;
}
