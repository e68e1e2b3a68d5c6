/*
 * Binds feed posts to rows showing the author avatar, nickname, time and optional text, then
 * either a video box or a three-column image grid, plus like and comment totals. Each image grid
 * gets its own inner adapter, whose cells open ImageDetailActivity with the full path list and the
 * tapped index. The video box opens VideoActivity with the address resolved through GlideUtils.
 * Like taps go to PublishLikeListener and taps on the whole item go to itemClickListener, both
 * with the bound position.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.base.utils.GlideUtils;
import com.dratenia.android.entity.FoundEntity;
import com.dratenia.android.ui.image.ImageDetailActivity;
import com.dratenia.android.ui.image.VideoActivity;

import java.util.ArrayList;

/**
 * 发现(动态)条目: 头像、昵称、时间、文字、九宫格图片或视频、点赞和评论数。
 * 点图片进大图浏览, 点视频进播放页, 点赞交给 PublishLikeListener。
 */
public class FoundAdapter extends CommRecyclerAdapter<FoundEntity> {

    private PublishLikeListener publishLikeListener;

    public FoundAdapter(Context context) {
        super(context, R.layout.item_found);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final FoundEntity item, final int position) {
        helper.setImageUri(R.id.image_avatar, item.headimg, R.drawable.avatar_normal);
        helper.setText(R.id.tv_name, item.nickname);
        helper.setText(R.id.tv_time, item.time);
        helper.setText(R.id.tv_content, item.content);
        // Null or empty content hides the text view rather than showing it blank.
        helper.setVisible(R.id.tv_content, !TextUtils.isEmpty(item.content));

        // 有视频只显示视频, 否则有图片显示图片
        boolean hasVideo = !TextUtils.isEmpty(item.video);
        // hasImage requires that there is no video, so a post with both a video and images shows
        // only the video box.
        boolean hasImage = !hasVideo && item.image != null && item.image.size() > 0;
        helper.setVisible(R.id.layout_video, hasVideo);
        helper.setVisible(R.id.recycle_image, hasImage);

        if (hasImage) {
            // The images are copied into an ArrayList because Bundle.putStringArrayList needs one.
            // The same copy feeds both the grid and the viewer, so the viewer's index matches the
            // tapped cell.
            final ArrayList<String> paths = new ArrayList<>(item.image);
            RecyclerView recyclerImage = helper.getView(R.id.recycle_image);
            // A fresh layout manager and inner adapter are set on every bind, so a recycled row
            // shows this post's images rather than the grid it held before.
            recyclerImage.setLayoutManager(new GridLayoutManager(mContext, 3));
            // Nested scrolling is turned off so the inner grid does not scroll on its own inside
            // the outer list.
            recyclerImage.setNestedScrollingEnabled(false);
            CommRecyclerAdapter<String> imageAdapter = new CommRecyclerAdapter<String>(mContext, R.layout.item_found_image) {
                @Override
                public void onUpdate(BaseAdapterHelper imageHelper, String url, final int imagePosition) {
                    imageHelper.setImageUri(R.id.image_found, url);
                    imageHelper.setOnClickListener(R.id.image_found, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("path", paths);
                            // imagePosition is the cell index in the grid, so the third picture
                            // passes 2.
                            bundle.putInt("position", imagePosition);
                            mContext.startActivity(new Intent(mContext, ImageDetailActivity.class).putExtras(bundle));
                        }
                    });
                }
            };
            imageAdapter.replaceAll(paths);
            recyclerImage.setAdapter(imageAdapter);
        }

        helper.setOnClickListener(R.id.layout_video, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // VideoView 要完整地址, 服务器给的是相对路径, 和图片一样拼上服务器地址
                Bundle bundle = new Bundle();
                bundle.putString("path", GlideUtils.getUrl(mContext, item.video));
                mContext.startActivity(new Intent(mContext, VideoActivity.class).putExtras(bundle));
            }
        });

        // The selected state is set only for liked == 1 and cleared otherwise, which also resets
        // recycled rows.
        helper.getView(R.id.image_like).setSelected(item.liked == 1);
        helper.setText(R.id.tv_like_total, String.valueOf(item.like_total));
        helper.setText(R.id.tv_comment_total, String.valueOf(item.comment_total));
        helper.setOnClickListener(R.id.layout_like, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (publishLikeListener != null) {
                    publishLikeListener.like(position);
                }
            }
        });

        // The tap target here is the whole item view, not a child layout as in the other rows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    public void setPublishLikeListener(PublishLikeListener publishLikeListener) {
        this.publishLikeListener = publishLikeListener;
    }

    /**
     * 点赞按钮被点
     */
    public interface PublishLikeListener {
        void like(int position);
    }
}
