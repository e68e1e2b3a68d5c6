/*
 * Holds an observatory's detail wrapped in an item object, including its comment section.
 */
package com.dratenia.android.entity;

import java.util.List;

public class ObservatoryDetailEntity {

  public ItemBean item;

  public static class ItemBean {

    /**
     * id : 天文台/望远镜id
     */

    public int id;
    public String name;//基本信息-标题
    public int collected;//是否收藏0：否；1：是
    public String address;//观测环境地址
    public String src;//观测环境图片 地址
    public String describe;//**表动html 内容
    public CommentBean comment;

    public static class CommentBean {
      public int total;
      /**
       * after arrives with total, like and list; only its type is shown here.
       */
      public int after;
      public LikeBean like;
      public List<CommentViewEntity> list;

      public static class LikeBean {

        public int total;
      }

    }
  }
}
