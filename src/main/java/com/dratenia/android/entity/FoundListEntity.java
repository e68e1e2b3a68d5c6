/*
 * Holds the list of FoundEntity posts read from a response.
 */
package com.dratenia.android.entity;

import java.util.List;

public class FoundListEntity {

  /**
   * list : [{"id":"1","nickname":"昵称","headimg":"image/pc/zh_img/home/list.png","content":"内容","like_total":"点赞总数","liked":"0:未点赞
   * 1:已点赞","comment_total":"评论总数","time":"4天前","image":["/pc/a.jpg"],"video":"watch/2021/018/1111111111.mp4"}]
   */
  public List<FoundEntity> list;
}
