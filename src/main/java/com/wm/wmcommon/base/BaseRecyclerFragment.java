/*
 * Provides a list fragment whose RecyclerView sits in a BGARefreshLayout driven by a paging
 * BGARefreshDelegate. initData builds the delegate from mLoadMore and mColumn and installs the
 * subclass adapter with an EmptyView. bindListener hands that delegate to the refresh layout, and
 * processLogic starts the first refresh. Subclasses feed results through addItems, end each cycle
 * with stopRefreshing or stopRefreshOrMore, and build request parameters with getPageMap, while
 * onDestroyView drops the view and delegate references.
 */
package com.wm.wmcommon.base;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.wm.wmcommon.R;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.common.BGARefreshDelegate;
import com.renronix.lib.widget.EmptyView;
import com.renronix.lib.widget.GridItemDecoration;

import java.util.List;
import java.util.Map;

/**
 * 简介：基础列表Fragment，实现的 RecyclerView的上、下拉刷新。
 */

public abstract class BaseRecyclerFragment<T> extends BaseFragment implements BGARefreshDelegate.BGARefreshListener {
    protected BGARefreshDelegate mDelegate;
    protected BGARefreshLayout commonRefresh;
    protected RecyclerView commonRecycler;
    protected LBaseAdapter<T> mBaseAdapter;
    protected EmptyView mEmptyView;
    /**
     * Read only when initData builds the delegate, so subclasses must set it, like mColumn, before
     * then.
     */
    protected boolean mLoadMore = false;

    @Override
    protected int loadLayoutId() {
        seavStatus = true;
        return R.layout.common_recyclerview;
    }

    @Override
    protected void initViews() {
        commonRefresh = $(R.id.common_recyclerview_refresh);
        commonRecycler = $(R.id.common_recyclerview);
    }

    @Override
    protected void bindListener() {
        // Sets whatever mDelegate holds at this point, so it depends on initData having already
        // created the delegate.
        commonRefresh.setDelegate(mDelegate);
    }

    @Override
    protected void processLogic() {
        // 等待视图初始化完成开始刷新
        commonRefresh.beginRefreshing();
    }

    protected int mColumn = 0;

    @Override
    protected void initData() {
        mDelegate = new BGARefreshDelegate(commonRefresh, this, commonRecycler, mLoadMore, mColumn);
        if (commonRecycler != null) {
            mBaseAdapter = getLBaseAdapter();
            if (mBaseAdapter != null) {
                commonRecycler.setAdapter(mBaseAdapter);
            }
            // A positive column count adds the grid spacing decoration; zero, the default, leaves
            // a plain list.
            if (mColumn > 0) {
                commonRecycler.addItemDecoration(new GridItemDecoration(getContext()));
            }
        }
        if (mBaseAdapter != null) {
            mEmptyView = new EmptyView(baseActivity);
            mBaseAdapter.setEmptyView(mEmptyView);
        }
    }

    protected abstract LBaseAdapter<T> getLBaseAdapter();

    protected void addItems(List<T> items) {
        addItems(items, true);
    }

    protected void addItems(List<T> items, boolean append) {
        if (mBaseAdapter != null) {
            mBaseAdapter.addItems(items, append);
        }
    }

    protected void stopRefreshing() {
        if (mDelegate != null) {
            mDelegate.stopRefresh();
        }
        // After the indicator stops, an adapter with no items is redrawn explicitly; one with
        // items is left as is.
        if (mBaseAdapter != null && mBaseAdapter.isEmpty()) {
            mBaseAdapter.notifyDataSetChanged();
        }
    }

    protected void stopRefreshOrMore(boolean isSuccess) {
        if (mDelegate != null && mBaseAdapter != null) {
            // Passes the size of the adapter's last batch along with the outcome; nothing happens
            // unless both delegate and adapter exist.
            mDelegate.stopRefresh(isSuccess, mBaseAdapter.getLastDataSize());
        }
        if (mBaseAdapter != null && mBaseAdapter.isEmpty()) {
            mBaseAdapter.notifyDataSetChanged();
        }
    }

    protected Map<String, Object> getPageMap() {
        return getPageMap(new ArrayMap<>());
    }

    protected Map<String, Object> getPageMap(Map<String, Object> params) {
        if (params == null) {
            params = new ArrayMap<>();
        }
        // Existing pageNo and pageSize keys are overwritten; this needs mDelegate, so a call
        // before initData or after onDestroyView throws NullPointerException.
        params.put("pageNo", mDelegate.getCurrentPageNo());
        params.put("pageSize", mDelegate.getPageSize());
        return params;
    }

    @Override
    public void onDestroyView() {
        if (mDelegate != null) {
            // Listeners are cleared before the fields are nulled; afterwards the null checks turn
            // addItems and the stop methods into no-ops.
            mDelegate.cleanListener();
        }
        commonRefresh = null;
        commonRecycler = null;
        mBaseAdapter = null;
        mEmptyView = null;
        mDelegate = null;
        super.onDestroyView();
    }
}
