/*
 * Keeps the paging state for a BGARefreshLayout. A pull-down resets to page 1 and asks the
 * listener to reload. A pull-up advances the page and asks for more, unless load-more is disabled,
 * the last page was short, a load is already running or no listener is set. The caller reads
 * getCurrentPageNo for its request and ends each request with stopRefresh(success, count), which
 * updates the page and the more-data flag and closes both indicators. The constructor also
 * installs the refresh header and, when a list is given, a layout manager.
 */
package com.renronix.lib.common;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

/**
 * BGARefreshLayout 的下拉刷新、上拉加载代理，记录页码：刷新回到第1页，加载更多翻到下一页，
 * 最后一批不足一页时不再加载更多。
 */
public class BGARefreshDelegate implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private static final int PAGE_SIZE = 20;

    private BGARefreshLayout mRefreshLayout;
    private BGARefreshListener mBGARefreshListener;
    private final boolean mIsCanLoadMore;
    /**
     * Turns false once a successful request returns fewer than mPageSize items, and only a
     * pull-down refresh sets it back to true.
     */
    private boolean mHasMore = true;
    /**
     * True while a load-more request is in flight. It blocks further load-more calls and tells
     * stopRefresh(boolean, int) whether a failure must undo the page increment.
     */
    private boolean mLoadingMore;
    private int mCurrentPageNo = 1;
    private int mPageSize = PAGE_SIZE;

    public BGARefreshDelegate(BGARefreshLayout refreshLayout, BGARefreshListener listener, boolean isCanLoadMore) {
        this(refreshLayout, listener, null, isCanLoadMore, 0);
    }

    public BGARefreshDelegate(BGARefreshLayout refreshLayout, BGARefreshListener listener, RecyclerView recyclerView,
                              boolean isCanLoadMore) {
        this(refreshLayout, listener, recyclerView, isCanLoadMore, 0);
    }

    /**
     * @param column 大于0时列表为该列数的网格，否则为纵向列表
     */
    public BGARefreshDelegate(BGARefreshLayout refreshLayout, BGARefreshListener listener, RecyclerView recyclerView,
                              boolean isCanLoadMore, int column) {
        mRefreshLayout = refreshLayout;
        mBGARefreshListener = listener;
        mIsCanLoadMore = isCanLoadMore;
        // A null layout is accepted, and then no header is installed.
        if (refreshLayout != null) {
            refreshLayout.setRefreshViewHolder(getRefreshViewHolder(refreshLayout.getContext(), isCanLoadMore));
        }
        if (recyclerView != null) {
            // A positive column always replaces any existing layout manager; otherwise a linear
            // one is set only when the list has none.
            if (column > 0) {
                recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), column));
            } else if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            }
        }
    }

    /**
     * Public and overridable, so a subclass can return a different header and footer style for the
     * constructor to install.
     */
    public BGARefreshViewHolder getRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        return new BGANormalRefreshViewHolder(context, isLoadingMoreEnabled);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Reset before the listener runs, so the listener reads page 1 and a load-more started
        // earlier no longer counts as in flight.
        mCurrentPageNo = 1;
        mHasMore = true;
        mLoadingMore = false;
        if (mBGARefreshListener != null) {
            mBGARefreshListener.onBGARefresh(true);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout that no load-more was started.
        if (!mIsCanLoadMore || !mHasMore || mLoadingMore || mBGARefreshListener == null) {
            return false;
        }
        mLoadingMore = true;
        // Incremented before the callback so the listener requests the next page, for example page
        // 2 becomes 3.
        mCurrentPageNo++;
        mBGARefreshListener.onBGARefresh(false);
        return true;
    }

    /**
     * Ends both the refresh and the load-more indicator whichever one was running, and leaves the
     * page number and mHasMore unchanged.
     */
    public void stopRefresh() {
        mLoadingMore = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
        }
    }

    /**
     * @param success      请求是否成功；加载更多失败时页码退回
     * @param lastDataSize 本次得到的条数，不足一页则没有更多
     */
    public void stopRefresh(boolean success, int lastDataSize) {
        // Example: a load-more from page 2 to 3 fails, the page goes back to 2, and the next
        // pull-up asks for 3 again. A failed pull-down keeps page 1, and mHasMore stays as it was.
        if (!success) {
            if (mLoadingMore) {
                mCurrentPageNo--;
            }
        } else {
            // Example: with a page size of 20, a response of 20 items allows another load-more,
            // and 19 items stop it.
            mHasMore = lastDataSize >= mPageSize;
        }
        stopRefresh();
    }

    public int getCurrentPageNo() {
        return mCurrentPageNo;
    }

    public void setCurrentPageNo(int currentPageNo) {
        mCurrentPageNo = currentPageNo;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    /**
     * Detaches both the listener and the layout, so later callbacks and stopRefresh calls reach
     * neither.
     */
    public void cleanListener() {
        mBGARefreshListener = null;
        if (mRefreshLayout != null) {
            mRefreshLayout.setDelegate(null);
            mRefreshLayout = null;
        }
    }

    public interface BGARefreshListener {
        /**
         * @param isDown2Refresh true: 下拉刷新；false: 加载更多
         */
        void onBGARefresh(boolean isDown2Refresh);
    }
}
