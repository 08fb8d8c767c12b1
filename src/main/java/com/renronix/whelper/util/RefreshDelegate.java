/*
 * Connects a BGARefreshLayout to two listeners. The constructor registers this object as the
 * layout's delegate. Pull-to-refresh calls GroupLoadListener with true, and pulling up past the
 * end calls LoadedListener. Callers stop the spinners with endRefreshing or finishLoading once
 * their load completes, and call release at the end so the layout drops its reference to this
 * delegate.
 */
package com.renronix.whelper.util;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * 刷新代理：下拉刷新交给 GroupLoadListener，上拉加载更多交给 LoadedListener
 */
public class RefreshDelegate implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private BGARefreshLayout refreshLayout;
    private LoadedListener loadedListener;
    private GroupLoadListener groupLoadListener;

    /**
     * @param loadMore 是否显示加载更多视图
     * @param column   列数，大于1时按网格排列
     */
    public RefreshDelegate(BGARefreshLayout refreshLayout, LoadedListener loadedListener, GroupLoadListener groupLoadListener,
                           RecyclerView recyclerView, boolean loadMore, int column) {
        this.refreshLayout = refreshLayout;
        this.loadedListener = loadedListener;
        this.groupLoadListener = groupLoadListener;
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(refreshLayout.getContext(), true));
        refreshLayout.setIsShowLoadingMoreView(loadMore);
        // An existing layout manager is kept. Otherwise a column count above 1 gives a grid, and
        // any other value, including 0, gives a single vertical list.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(column > 1 ? new GridLayoutManager(recyclerView.getContext(), column)
                    : new LinearLayoutManager(recyclerView.getContext()));
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout layout) {
        if (groupLoadListener != null) {
            groupLoadListener.onBGARefresh(true);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout layout) {
        // Returning false tells the layout that no load started, so it does not enter its
        // loading-more state.
        if (loadedListener == null) {
            return false;
        }
        loadedListener.onLoaded();
        return true;
    }

    /**
     * 结束下拉刷新和加载更多
     */
    public void endRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.endRefreshing();
            refreshLayout.endLoadingMore();
        }
    }

    /**
     * 结束加载更多
     */
    public void finishLoading() {
        if (refreshLayout != null) {
            refreshLayout.endLoadingMore();
        }
    }

    public void release() {
        // After release, the null checks turn every method into a no-op, so callbacks that arrive
        // late do nothing.
        if (refreshLayout != null) {
            refreshLayout.setDelegate(null);
        }
        refreshLayout = null;
        loadedListener = null;
        groupLoadListener = null;
    }

    public interface LoadedListener {
        void onLoaded();
    }

    public interface GroupLoadListener {
        void onBGARefresh(boolean isRefresh);
    }
}
