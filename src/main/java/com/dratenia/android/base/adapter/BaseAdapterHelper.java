/*
 * Row holder for CommRecyclerAdapter. Each child view is found once by id and kept in a
 * SparseArray, and the chainable setters look views up through that cache. Image setters hand the
 * row's context and the view to GlideUtils.
 */
package com.dratenia.android.base.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.android.base.utils.GlideUtils;

/**
 * 列表条目的ViewHolder: 按id缓存控件, 提供填文字、图片、点击、显示隐藏的便捷方法
 */
public class BaseAdapterHelper extends RecyclerView.ViewHolder {

    private SparseArray<View> views = new SparseArray<>();

    public BaseAdapterHelper(View itemView) {
        super(itemView);
    }

    /**
     * Unchecked cast: the caller's expected type decides V, so asking for a TextView on an
     * ImageView id throws ClassCastException at the assignment. An id that is not in the row
     * returns null, and the setters then throw NullPointerException.
     */
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public BaseAdapterHelper setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BaseAdapterHelper setImageUri(int viewId, String url) {
        ImageView view = getView(viewId);
        GlideUtils.getInstance().loadImage(itemView.getContext(), view, url);
        return this;
    }

    public BaseAdapterHelper setImageUri(int viewId, String url, int placeholder) {
        ImageView view = getView(viewId);
        GlideUtils.getInstance().loadImage(itemView.getContext(), view, url, placeholder);
        return this;
    }

    public BaseAdapterHelper setRounderImageUri(int viewId, String url) {
        ImageView view = getView(viewId);
        GlideUtils.getInstance().loadImageRoundYH(itemView.getContext(), view, url);
        return this;
    }

    public BaseAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public BaseAdapterHelper setVisible(int viewId, boolean visible) {
        // Uses GONE rather than INVISIBLE, so a hidden button takes no space in the row.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
