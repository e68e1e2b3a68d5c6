/*
 * Builds its children in code: a SwipeRefreshLayout holding the RecyclerView, with a centered
 * empty-data text on top. Callers run a cycle of loadStart before a request, then a loadSuccess
 * variant or loadMoreComplete afterwards. Those calls stop the spinner, allow load-more again and
 * show the empty text when the adapter has no rows. The scroll and refresh callbacks share two
 * flags: loading blocks repeat triggers while a page is pending, and noMore stops paging after an
 * empty page.
 */
package com.dratenia.android.base.recycler;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.base.listener.RefreshListener;

import java.util.List;

/**
 * 列表控件: 下拉刷新 + RecyclerView + 滑到底部加载更多 + 空数据提示。
 * 布局里 app:spanCount 大于1时用网格布局。刷新和加载更多只在设置了RefreshListener后可用。
 */
public class CommRecyclerView extends FrameLayout {

    private SwipeRefreshLayout swipe;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private RefreshListener refreshListener;
    /**
     * Set when load-more fires and cleared only in loadSuccess, so a caller must call a
     * loadSuccess variant even after a failed page or load-more stays blocked.
     */
    private boolean loading;
    /**
     * 加载更多返回空页后不再加载, 直到下次刷新
     */
    private boolean noMore;

    public CommRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommRecyclerView);
        int spanCount = a.getInt(R.styleable.CommRecyclerView_spanCount, 1);
        a.recycle();
        swipe = new SwipeRefreshLayout(context);
        // Stays disabled until setRefreshListener runs, so the refresh callback below never calls
        // a null listener.
        swipe.setEnabled(false);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(spanCount > 1 ? new GridLayoutManager(context, spanCount) : new LinearLayoutManager(context));
        swipe.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyView = new TextView(context);
        emptyView.setText(R.string.no_data);
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // noMore is cleared only here, by the pull gesture.
                noMore = false;
                refreshListener.onRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // The cast also holds for the grid case, because GridLayoutManager extends
                // LinearLayoutManager.
                LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
                // Example: with 20 rows, scrolling down while the last visible index is 19 (which
                // is 20 - 1) fires once; the loading flag then ignores further scroll events until
                // loadSuccess.
                if (refreshListener != null && !loading && !noMore && dy > 0
                        && manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
                    loading = true;
                    refreshListener.onLoadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        swipe.setEnabled(true);
    }

    public void loadStart() {
        emptyView.setVisibility(GONE);
        swipe.setRefreshing(true);
    }

    public void loadSuccess() {
        loading = false;
        swipe.setRefreshing(false);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        emptyView.setVisibility(adapter == null || adapter.getItemCount() == 0 ? VISIBLE : GONE);
    }

    public void loadSuccess(List list) {
        loadSuccess();
    }

    /**
     * Example: a refresh returning an empty list clears the old rows so the empty text shows,
     * while a load-more returning an empty list keeps them. The clearing only works when the
     * adapter is a CommRecyclerAdapter.
     */
    public void loadSuccess(List list, int loadType) {
        // 刷新或首次加载(1/2)得到空页时清空列表: 调用方只在有数据时 replaceAll
        if (loadType != BaseActivity.LOAD_MORE && (list == null || list.isEmpty()) && recyclerView.getAdapter() instanceof CommRecyclerAdapter) {
            ((CommRecyclerAdapter) recyclerView.getAdapter()).replaceAll(null);
        }
        loadSuccess();
    }

    public void loadMoreComplete() {
        // Also goes through loadSuccess, so the spinner stops and loading is cleared.
        noMore = true;
        loadSuccess();
    }
}
