/*
 * Receives the index the tapped row had when it was bound.
 */
package com.dratenia.android.base.listener;

/**
 * 列表条目点击
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
