/*
 * Drives a RecyclerView from mData. The layout id returned for a row becomes its view type,
 * onCreateViewHolder inflates that number as a layout, and onBindViewHolder hands the holder, item
 * and index to the subclass's onUpdate. Each list method ends in notifyDataSetChanged, which
 * rebinds every row.
 */
package com.dratenia.android.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.android.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器: 子类给出条目布局(构造参数, 或按条目重写getLayoutResId), 在onUpdate里填数据。
 * 条目类型就是布局id。
 */
public abstract class CommRecyclerAdapter<T> extends RecyclerView.Adapter<BaseAdapterHelper> {

    protected Context mContext;
    /**
     * Public, so edits made on it directly skip the notify call and the list is not redrawn until
     * a later change.
     */
    public List<T> mData = new ArrayList<>();
    protected OnItemClickListener itemClickListener;
    private int layoutResId;

    public CommRecyclerAdapter(Context context) {
        // With this constructor, a subclass must override getLayoutResId, because its result is
        // inflated as a layout.
        this(context, 0);
    }

    public CommRecyclerAdapter(Context context, int layoutResId) {
        this.mContext = context;
        this.layoutResId = layoutResId;
    }

    public int getLayoutResId(T item, int position) {
        return layoutResId;
    }

    @Override
    public int getItemViewType(int position) {
        return getLayoutResId(mData.get(position), position);
    }

    @Override
    public BaseAdapterHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies
        // layout params.
        return new BaseAdapterHelper(LayoutInflater.from(mContext).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseAdapterHelper holder, int position) {
        onUpdate(holder, mData.get(position), position);
    }

    public abstract void onUpdate(BaseAdapterHelper helper, T item, int position);

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public List<T> getData() {
        return mData;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void replaceAll(List<T> list) {
        mData.clear();
        // Passing null empties the list, whereas addAll(null) only notifies. remove drops the
        // first element that equals the item.
        if (list != null) mData.addAll(list);
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        if (list != null) mData.addAll(list);
        notifyDataSetChanged();
    }

    public void add(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        mData.remove(item);
        notifyDataSetChanged();
    }
}
