/*
 * Provides a paged list activity built on a SmartRefresh RefreshLayout and a PageDelegate page
 * counter. initData installs the subclass adapter and an OnRefreshAndLoadMoreListener whose
 * loadData resets the page on refresh, records the mode and calls loadAdapterData. processLogic
 * starts the first refresh through that listener. The subclass then passes its batch to addItems,
 * which records its size for checkLoadEnd, and calls stopRefresh, which finishes the indicator for
 * the recorded mode.
 */
package com.wm.wmcommon.base;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wm.wmcommon.R;
import com.wm.wmcommon.util.OnRefreshAndLoadMoreListener;
import com.wm.wmcommon.util.PageDelegate;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.util.ArrayUtil;

import java.util.List;
import java.util.Map;

public abstract class BaseSmartRecyclerActivity extends BaseActivity implements StopRefreshInterface {
    protected RefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected LBaseAdapter mSimplicityAdapter;
    protected PageDelegate mPageDelegate;
    protected OnRefreshAndLoadMoreListener mRefreshAndLoadMoreListener;
    protected boolean mIsRefresh;
    protected boolean mIsLoadMore;
    /**
     * Size of the latest batch given to addItems; -1 until the first one arrives, 0 for a null or
     * empty list.
     */
    protected int mLastDataSize = -1;

    @Override
    protected int loadLayoutId() {
        return R.layout.common_smart_recyclerview_refresh;
    }

    @Override
    public void initViews() {
        mRefreshLayout = $(R.id.smart_refresh_layout);
        mRecyclerView = $(R.id.refresh_recycler_view);
    }

    @Override
    public void initData() {
        mPageDelegate = new PageDelegate();
        mSimplicityAdapter = getLBaseAdapter();
        // initViews must have found the recycler view, or this throws NullPointerException.
        mRecyclerView.setAdapter(mSimplicityAdapter);
        if (mRefreshLayout != null) {
            // Pull-up loading stays off unless mIsLoadMore was set, through setIsLoadMore, before
            // this method runs.
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setEnableAutoLoadMore(false);
        }
        mRefreshAndLoadMoreListener = new OnRefreshAndLoadMoreListener() {

            @Override
            public void loadData(boolean isRefresh) {
                if (isRefresh) {
                    mPageDelegate.resetPageNo();
                }
                mIsRefresh = isRefresh;
                loadAdapterData();
            }

            @Override
            public boolean checkLoadEnd(boolean isRefresh) {
                // A batch shorter than a page ends paging; otherwise the page number advances.
                boolean loadEnd = mPageDelegate.loadEnd(mLastDataSize);
                if (!loadEnd) {
                    mPageDelegate.pageNoIncrement();
                }
                return loadEnd;
            }
        };
        if (mIsLoadMore) {
            enableLoadMore();
        }
    }

    @Override
    public void bindListener() {
        super.bindListener();
        if (mRefreshLayout != null) {
            // The cast requires the listener to be an OnRefreshListener, otherwise it throws
            // ClassCastException.
            mRefreshLayout.setOnRefreshListener((OnRefreshListener) mRefreshAndLoadMoreListener);
        }
    }

    @Override
    protected void processLogic() {
        if (mRefreshAndLoadMoreListener != null) {
            mRefreshAndLoadMoreListener.startRefresh(mRefreshLayout);
        }
    }

    protected abstract void loadAdapterData();

    @Override
    public void stopRefresh(boolean isSuccess) {
        mRefreshAndLoadMoreListener.finishRefresh(mRefreshLayout, isSuccess, mIsRefresh);
    }

    @Override
    public void addItems(List<?> items) {
        if (ArrayUtil.isNotEmpty(items)) {
            // For example, a 20-item batch stores 20, which checkLoadEnd later hands to
            // PageDelegate.loadEnd.
            mLastDataSize = items.size();
        } else {
            mLastDataSize = 0;
        }
        if (mSimplicityAdapter != null) {
            // The adapter receives the mode recorded by the latest loadData call as its flag.
            mSimplicityAdapter.addItems(items, mIsRefresh);
        }
    }

    protected boolean adapterDataIsEmpty() {
        // A missing adapter counts as not empty.
        return mSimplicityAdapter != null && mSimplicityAdapter.getItemCount() == 0;
    }

    public void setIsLoadMore(boolean isLoadMore) {
        mIsLoadMore = isLoadMore;
    }

    @Override
    protected void onDestroy() {
        // Only the list and adapter references are released; the page counter and listener stay.
        mRecyclerView = null;
        mSimplicityAdapter = null;
        super.onDestroy();
    }

    protected abstract LBaseAdapter getLBaseAdapter();

    protected void enableLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) mRefreshAndLoadMoreListener);
        }
    }

    protected Map<String, Object> getPageMap() {
        return getPageMap(new ArrayMap<>());
    }

    protected Map<String, Object> getPageMap(Map<String, Object> params) {
        // Needs mPageDelegate, which exists only once initData has run.
        return mPageDelegate.getPageMap(params);
    }
}
