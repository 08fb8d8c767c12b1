/*
 * Extends the list adapter with an extra loading row after the headers and data while more pages
 * exist. Binding that row calls the LoadMoreListener once. setHasMore or appendData re-arms it and
 * redraws, so each page load should end with one of them.
 */
package com.renronix.whelper.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.whelper.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滑到底部时加载更多的适配器
 */
public abstract class PullRefreshAdapter<T> extends LBaseAdapter<T> {

    private View loadingView;
    /**
     * Set when onLoadMore fires and cleared only by setHasMore, so repeated binds of the loading
     * row do not request the same page twice.
     */
    private boolean loadTriggered = false;
    private boolean hasMore = false;
    private LoadMoreListener loadMoreListener;

    public PullRefreshAdapter(int layoutRes, List<T> data) {
        super(layoutRes, data);
    }

    public PullRefreshAdapter(int layoutRes) {
        this(layoutRes, new ArrayList<T>());
    }

    public PullRefreshAdapter() {
        this(0);
    }

    protected void triggerLoadMore(BaseHolder holder) {
        if (canLoadMore() && !loadTriggered) {
            loadTriggered = true;
            loadMoreListener.onLoadMore();
        }
    }

    private boolean canLoadMore() {
        return hasMore && loadMoreListener != null;
    }

    private BaseHolder createLoadingHolder(ViewGroup parent) {
        if (null == loadingView) {
            return createBaseViewHolder(parent, R.layout.loading_def);
        }
        return new BaseHolder(loadingView);
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        loadTriggered = false;
        notifyDataSetChanged();
    }

    public void appendData(List<T> data, boolean hasMore) {
        mDatas.addAll(data);
        setHasMore(hasMore);
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 6 marks the loading row and is reserved for it.
        if (viewType == 6) {
            return createLoadingHolder(parent);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // The loading row sits right after the headers and data: with 1 header and 20 items it is
        // position 21.
        if (position > 0 && position == mDatas.size() + getHeaderViewsCount() && hasMore) {
            return 6;
        } else {
            return super.getItemViewType(position);
        }

    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        if (holder.getItemViewType() == 6) {
            triggerLoadMore(holder);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // While loading is possible, the loading row replaces the footers. 20 items, 1 header and
        // a listener with hasMore give 22 rows; without hasMore it is 21 plus the footers.
        return mDatas.size() + (canLoadMore() ? 1 : 0) + getHeaderViewsCount() + (canLoadMore() ? 0 : getFooterViewsCount());
    }

    /**
     * Both branches tell the list that the rows are gone, so a layout while the next page loads
     * does not look for them.
     */
    public void resetData(boolean isCleanAll) {
        if (isCleanAll) {
            super.clearDatas();
        } else {
            if (!isEmpty()) {
                mDatas.clear();
                notifyDataSetChanged();
            }
        }
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }
}
