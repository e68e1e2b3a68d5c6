/*
 * Holds an article's detail wrapped in an item object, including its comment section.
 */
package com.dratenia.android.entity;

import java.util.List;

public class InformationDetailEntity {

  public ItemBean item;

  public static class ItemBean {

    public int id;
    public int liked;
    public String title;
    public String subtitle;
    public String describe;
    public String time;//发布时间
    public String src;//文章id
    public int view_count;//浏览量

    public CommentBean comment;

    /**
     * Total, like count and one page of comments, mirroring ComCommentEntity but nested inside the
     * article.
     */
    public static class CommentBean {

      public int total;
      public LikeBean like;
      public List<CommentViewEntity> list;

      public static class LikeBean {

        public int total;
      }

    }
  }
}
