/*
 * Compound view that inflates the comment-preview layout into itself, shows the total count and a
 * list of comments, and forwards write, view-all and like taps to the host's CommentViewListener.
 * The host sets the listener, the object id and the type, then supplies data through setData and
 * setTotal. After a like request finishes, the host calls notifyAdapterItem to update that row in
 * place. Taps made before a listener is set are ignored.
 */
package com.dratenia.android.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.CommentViewAdapter;
import com.dratenia.android.entity.CommentViewEntity;
import com.dratenia.android.listener.CommentViewListener;

import java.util.List;

/**
 * 详情页(天文台、资讯、天体)底部的评论预览: 评论总数、"写评论"、最新几条评论(可点赞)和"查看全部评论"。
 * 三个操作都交给宿主的CommentViewListener。
 */
public class CommentView extends LinearLayout implements CommentViewAdapter.LikeListener {

    private TextView tvTotal;
    private CommentViewAdapter adapter;
    private CommentViewListener commentViewListener;
    /**
     * 被评论对象的id和类型(1 天文台, 2 资讯, 3 天体), 与宿主打开CommentActivity时传的"id"/"type"一致
     */
    private int objectId;
    private int type;

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot true puts the layout's views inside this LinearLayout, so the findViewById
        // calls below search them.
        LayoutInflater.from(context).inflate(R.layout.view_comment, this, true);
        tvTotal = findViewById(R.id.tv_comment_view_total);
        RecyclerView recyclerView = findViewById(R.id.recycle_comment_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // 放在详情页的滚动视图里, 由外层滚动
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CommentViewAdapter(context);
        adapter.setLikeListener(this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_send_comment).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentViewListener != null) {
                    commentViewListener.sendComment();
                }
            }
        });
        findViewById(R.id.tv_all_comment).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentViewListener != null) {
                    commentViewListener.allComment();
                }
            }
        });
        // The total shows 0 until the host calls setTotal.
        setTotal(0);
    }

    public void setObjectId(int objectId, int type) {
        this.objectId = objectId;
        this.type = type;
    }

    public void setCommentViewListener(CommentViewListener commentViewListener) {
        this.commentViewListener = commentViewListener;
    }

    public void setData(List<CommentViewEntity> list) {
        adapter.replaceAll(list);
    }

    public void setTotal(int total) {
        tvTotal.setText(getContext().getString(R.string.comment_total, total));
    }

    /**
     * 点赞请求成功后更新那一行: liked是服务器给的新状态, 点赞数随之加减一。
     */
    public void notifyAdapterItem(int position, int liked) {
        // The position must still point at the same item. The count moves by exactly one: with
        // total 5, liked 1 gives 6, and any other value gives 4.
        CommentViewEntity entity = adapter.getItem(position);
        entity.liked = liked;
        if (liked == 1) {
            entity.like.total++;
        } else {
            entity.like.total--;
        }
        adapter.notifyItemChanged(position);
    }

    @Override
    public void like(int position) {
        if (commentViewListener != null) {
            commentViewListener.like(adapter.getItem(position), position);
        }
    }
}
