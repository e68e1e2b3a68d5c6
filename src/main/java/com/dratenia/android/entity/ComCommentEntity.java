/*
 * Holds a comment section: the like count, the total number of comments and one page of comments.
 */
package com.dratenia.android.entity;

import java.util.List;

public class ComCommentEntity {


  /**
   * like : {"total":0} total : 255 list : [{"id":"1","time":"1-18
   * 15:40","content":"内容","subComment":{"total":"6"},"user":{"id":"用户id","name":"昵称","headimg":"image/pc/zh_img/home/list.png"}},{"id":"2","time":"1-18
   * 15:40","content":"内容2","subComment":{"total":"6"},"user":{"id":"用户id","name":"昵称","headimg":"image/pc/zh_img/home/list.png"}},{"id":"3","time":"1-18
   * 15:40","content":"内容3","subComment":{"total":"6"},"user":{"id":"用户id","name":"昵称","headimg":"image/pc/zh_img/home/list.png"}},{"id":"4","time":"1-18
   * 15:40","content":"内容4","subComment":{"total":"6"},"user":{"id":"用户id","name":"昵称","headimg":"image/pc/zh_img/home/list.png"}}]
   */

  public LikeBean like;
  /**
   * Total of all comments, which the sample shows as 255 against four list entries.
   */
  public int total;
  /**
   * Each entry is a CommentViewEntity, whose UserBean reads the author's name from the key name.
   */
  public List<CommentViewEntity> list;

  /**
   * Wraps the like count, because it arrives as an object with a total key.
   */
  public static class LikeBean {

    /**
     * total : 0
     */

    public int total;
  }

}
