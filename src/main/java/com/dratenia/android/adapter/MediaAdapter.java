/*
 * Standalone RecyclerView adapter for the media picked for a post. While fewer than nine entries
 * are held, the item count is the entry count plus one, and that extra last cell is the add
 * button. Binding shows either the add label or the entry's final path loaded through GlideUtils.
 * A tap on the add cell goes to OnAddMediaListener, and a tap on any other cell goes to
 * OnItemClickListener with the adapter position read at tap time.
 */
package com.dratenia.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.android.R;
import com.dratenia.android.base.utils.GlideUtils;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态时已选图片/视频的网格, 不满九个时最后多一格"添加"。
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.ViewHolder> {

    private static final int MAX_MEDIA = 9;

    /**
     * getData returns this list itself, so after a caller changes it the adapter must be notified
     * before the grid redraws.
     */
    private List<MediaEntity> mData = new ArrayList<>();
    private OnAddMediaListener onAddMediaListener;
    private OnItemClickListener onItemClickListener;

    public MediaAdapter(OnAddMediaListener onAddMediaListener) {
        this.onAddMediaListener = onAddMediaListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // 最后一格是"添加"
        final boolean add = position == mData.size();
        holder.imageMedia.setVisibility(add ? View.GONE : View.VISIBLE);
        holder.tvAdd.setVisibility(add ? View.VISIBLE : View.GONE);
        if (!add) {
            GlideUtils.getInstance().loadImage(holder.itemView.getContext(), holder.imageMedia,
                    mData.get(position).getFinalPath());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (add) {
                    if (onAddMediaListener != null) {
                        onAddMediaListener.onAddMedia();
                    }
                } else if (onItemClickListener != null) {
                    // The position is read when the tap happens, not from the bind, so it stays
                    // correct after items shift without a rebind.
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Eight entries give nine cells including the add cell, and nine entries give exactly nine
        // cells with no add cell.
        return mData.size() < MAX_MEDIA ? mData.size() + 1 : mData.size();
    }

    public List<MediaEntity> getData() {
        return mData;
    }

    public void setData(List<MediaEntity> data) {
        // A null list becomes an empty one, which leaves only the add cell.
        mData = data == null ? new ArrayList<MediaEntity>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageMedia;
        View tvAdd;

        ViewHolder(View itemView) {
            super(itemView);
            imageMedia = itemView.findViewById(R.id.image_media);
            tvAdd = itemView.findViewById(R.id.tv_add);
        }
    }

    /**
     * 点了"添加"格
     */
    public interface OnAddMediaListener {
        void onAddMedia();
    }

    /**
     * 点了已选的图片/视频
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
