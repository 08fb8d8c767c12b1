package com.wm.wmcommon.util;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-down refresh and pull-up load-more of a SmartRefreshLayout list, both handed to loadData.
 */
public abstract class OnRefreshAndLoadMoreListener implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Loads the first page (isRefresh) or the next one.
     */
    public abstract void loadData(boolean isRefresh);

    /**
     * Tells whether the last page has been loaded; advances the page number when it has not.
     */
    public abstract boolean checkLoadEnd(boolean isRefresh);

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadData(false);
    }

    public void startRefresh(RefreshLayout layout) {
        if (layout != null) {
            layout.autoRefresh();
        }
    }

    public void finishRefresh(RefreshLayout layout, boolean success, boolean isRefresh) {
        if (layout == null) {
            return;
        }
        if (isRefresh) {
            layout.finishRefresh(success);
        } else {
            layout.finishLoadMore(success);
        }
        if (success && checkLoadEnd(isRefresh)) {
            layout.finishLoadMoreWithNoMoreData();
        }
    }
}
