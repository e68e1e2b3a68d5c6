/*
 * Holds one comment as it shows in a list, with its author, reply count and like count.
 */
package com.dratenia.android.entity;

import java.io.Serializable;

/**
 * Every nested bean also implements Serializable, so the whole object can go through Java
 * serialization; a nested type without it would make that fail.
 */
public class CommentViewEntity implements Serializable {


  /**
   * id : 1 time : 1-18 15:40 content : 内容
   * subComment : {"total":"6"} user : {"id":"用户id","name":"昵称","headimg":"image/pc/zh_img/home/list.png"}
   */

  public int id;
  public int liked;
  public String time;
  public String content;
  /**
   * Only the reply count arrives here, not the replies themselves.
   */
  public SubCommentBean subComment;
  public UserBean user;
  public LikeBean like;

  public static class SubCommentBean implements Serializable {

    /**
     * total : 6
     */

    public int total;
  }

  public static class UserBean implements Serializable {

    /**
     * id : 用户id name : 昵称 headimg : image/pc/zh_img/home/list.png
     */

    public int id;
    public String name;
    public String headimg;
  }

  public static class LikeBean implements Serializable {

    /**
     * total : 0
     */

    public int total;
  }
}
