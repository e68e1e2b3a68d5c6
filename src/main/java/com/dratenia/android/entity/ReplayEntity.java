package com.dratenia.android.entity;

public class ReplayEntity {

  /**
   * time : 1553671414 content : 回复内容 id : to_user : {"id":"","nickname":"昵称","headimg":"image/pc/zh_img/home/list.png"}
   * user : {"id":"","nickname":"昵称","headimg":"image/pc/zh_img/home/list.png"}
   */
  public int id;
  /**
   * The sample sends Unix seconds, but the field is a string.
   */
  public String time;
  public String content;
  public ToUserBean to_user;
  public UserBean user;

  public static class ToUserBean {

    /**
     * id : nickname : 昵称 headimg : image/pc/zh_img/home/list.png
     */

    public int id;
    public String nickname;
    public String headimg;
  }

  public static class UserBean {

    /**
     * id : nickname : 昵称 headimg : image/pc/zh_img/home/list.png
     */

    public int id;
    public String nickname;
    public String headimg;
  }
}
