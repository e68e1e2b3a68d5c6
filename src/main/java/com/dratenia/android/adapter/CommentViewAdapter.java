/*
 * Binds comment entities to rows showing the avatar, nickname, time, text, a reply count from
 * subComment.total and a like count. The like label takes the main colour when liked is 1 and is
 * grey otherwise. A tap on the like label goes to the separately set LikeListener, and a tap on
 * the row goes to the inherited itemClickListener, both with the bound position.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.CommentViewEntity;

/**
 * 评论的一行: 头像、昵称、时间、内容、回复数和点赞(已赞时点赞数用主色)。
 * 点赞交给LikeListener, 点整行交给itemClickListener(评论列表用它打开评论详情)。
 */
public class CommentViewAdapter extends CommRecyclerAdapter<CommentViewEntity> {

    /**
     * Null until setLikeListener is called, and taps on the like label are ignored until then.
     */
    private LikeListener likeListener;

    public CommentViewAdapter(Context context) {
        super(context, R.layout.item_comment_view);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, CommentViewEntity item, final int position) {
        helper.setImageUri(R.id.image_comment_avatar, item.user.headimg, R.drawable.avatar_normal);
        helper.setText(R.id.tv_comment_name, item.user.name);
        helper.setText(R.id.tv_comment_time, item.time);
        helper.setText(R.id.tv_comment_content, item.content);
        // discussion_count is a format resource that receives the reply total as text, for example
        // "3" for three replies.
        helper.setText(R.id.tv_replay_count, mContext.getString(R.string.discussion_count,
                String.valueOf(item.subComment.total)));
        TextView tvLike = helper.getView(R.id.tv_comment_like);
        // The label is built inline, so a total of 12 shows 赞 12.
        tvLike.setText("赞 " + item.like.total);
        // Only liked == 1 counts as liked. Any other value, including 0, gives gray.
        tvLike.setTextColor(mContext.getResources().getColor(item.liked == 1 ? R.color.c_main : R.color.gray));
        helper.setOnClickListener(R.id.tv_comment_like, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeListener != null) {
                    likeListener.like(position);
                }
            }
        });
        helper.setOnClickListener(R.id.ll_comment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    public void setLikeListener(LikeListener likeListener) {
        this.likeListener = likeListener;
    }

    /**
     * 点了第position行的赞; 点赞还是取消由调用方按这行的liked决定。
     */
    public interface LikeListener {
        void like(int position);
    }
}
