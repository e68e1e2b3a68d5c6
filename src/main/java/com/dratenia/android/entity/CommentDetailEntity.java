/*
 * Holds one comment with its author, like count and the page of replies beneath it.
 */
package com.dratenia.android.entity;

import java.util.List;

public class CommentDetailEntity {

  /**
   * id : 1 liked : 1 time : 1-18 15:40 content : 内容
   * comment : {"total":6,"list":[{"time":1553671414,"content":"回复内容","id":"","to_user":{"id":"","nickname":"昵称","headimg":"image/pc/zh_img/home/list.png"},"user":{"id":"","nickname":"昵称","headimg":"image/pc/zh_img/home/list.png"},"time_1":"3小时前"}]}
   * user : {"id":"用户id","nickname":"昵称","headimg":"image/pc/zh_img/home/list.png"}
   * like : {"total":0}
   */

  public int id;
  /**
   * Whether the current user liked it, following the 0 or 1 form of the sample.
   */
  public int liked;
  public String time;
  public String content;
  /**
   * Replies come as an object with a total and a list of ReplayEntity items.
   */
  public CommentBean comment;
  public UserBean user;
  public LikeBean like;

  public static class CommentBean {

    /**
     * total : 6 list : [{"time":1553671414,"content":"回复内容","id":"","to_user":{"id":"","nickname":"昵称","headimg":"image/pc/zh_img/home/list.png"},"user":{"id":"","nickname":"昵称","headimg":"image/pc/zh_img/home/list.png"},"time_1":"3小时前"}]
     */

    public int total;
    public List<ReplayEntity> list;

  }


  /**
   * Reads the author's name from the key nickname, while CommentViewEntity's UserBean uses name;
   * field names must match the JSON keys or the value stays null.
   */
  public static class UserBean {

    /**
     * id : 用户id nickname : 昵称 headimg : image/pc/zh_img/home/list.png
     */

    public int id;
    public String nickname;
    public String headimg;
  }

  /**
   * The like count arrives as an object with a total key, as in the sample.
   */
  public static class LikeBean {

    /**
     * total : 0
     */

    public int total;
  }
}
