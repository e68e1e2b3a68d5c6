/*
 * Holds the result of a like action: whether it is now liked and the new like count.
 */
package com.dratenia.android.entity;

public class CommentLikeEntity {


  /**
   * liked : 1 like : 51
   */

  public int liked;
  public int like;
}
