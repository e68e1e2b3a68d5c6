/*
 * Callbacks a comment view raises for sending, listing all, and liking comments.
 */
package com.dratenia.android.listener;

import com.dratenia.android.entity.CommentViewEntity;

public interface CommentViewListener {

    void sendComment();

    void allComment();

    void like(CommentViewEntity commentViewEntity, int position);

}
