/*
 * CommRecyclerView calls these on a pull-down and on reaching the end.
 */
package com.dratenia.android.base.listener;

/**
 * 列表下拉刷新和上拉加载更多
 */
public interface RefreshListener {

    void onRefresh();

    void onLoadMore();
}
