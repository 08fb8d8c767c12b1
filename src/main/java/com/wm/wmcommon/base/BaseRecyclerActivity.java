/*
 * Base for list screens that pull to refresh and can load more. It finds the refresh layout and
 * RecyclerView in its layout and hands both to a BGARefreshDelegate. It then sets the adapter that
 * the subclass supplies, along with an empty view. bindListener gives the delegate to the layout,
 * and processLogic starts a refresh at once. Subclasses build paging parameters with getPageMap,
 * pass results to addItems and end each load with stopRefreshing or stopRefreshOrMore.
 */
package com.wm.wmcommon.base;

import android.view.View;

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
 * 简介：基础列表Activity，实现的 RecyclerView的上、下拉刷新（BaseRecyclerFragment 的 Activity 版）。
 */
public abstract class BaseRecyclerActivity<T> extends BaseActivity implements BGARefreshDelegate.BGARefreshListener {
    protected BGARefreshDelegate mDelegate;
    protected BGARefreshLayout mBGARefreshLayout;
    protected RecyclerView mRecyclerView;
    protected View mTopMaginView;
    protected LBaseAdapter<T> mBaseAdapter;
    protected EmptyView mEmptyView;
    protected boolean mLoadMore = false;
    protected int mColumn = 0;
    protected boolean mAddLine = true;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_base_recycler;
    }

    @Override
    protected void initViews() {
        mBGARefreshLayout = $(R.id.common_recyclerview_refresh);
        mRecyclerView = $(R.id.common_recyclerview);
        mTopMaginView = $(R.id.common_top_magin_view);
    }

    @Override
    protected void initData() {
        // mLoadMore, mColumn and mAddLine are read here only: subclasses set them before super.initData().
        mDelegate = new BGARefreshDelegate(mBGARefreshLayout, this, mRecyclerView, mLoadMore, mColumn);
        if (mRecyclerView != null) {
            mBaseAdapter = getLBaseAdapter();
            if (mBaseAdapter != null) {
                mRecyclerView.setAdapter(mBaseAdapter);
            }
            // Grid lines are added only for a grid layout (mColumn above 0), and only while
            // mAddLine stays true.
            if (mColumn > 0 && mAddLine) {
                mRecyclerView.addItemDecoration(new GridItemDecoration(this));
            }
        }
        // The empty view is created only when the subclass supplied an adapter.
        if (mBaseAdapter != null) {
            mEmptyView = new EmptyView(this);
            mBaseAdapter.setEmptyView(mEmptyView);
        }
    }

    @Override
    protected void bindListener() {
        mBGARefreshLayout.setDelegate(mDelegate);
    }

    @Override
    protected void processLogic() {
        mBGARefreshLayout.beginRefreshing();
    }

    protected abstract LBaseAdapter<T> getLBaseAdapter();

    protected void addItems(List<T> items) {
        addItems(items, true);
    }

    protected void addItems(List<T> items, boolean refresh) {
        if (mBaseAdapter != null) {
            mBaseAdapter.addItems(items, refresh);
        }
    }

    protected void stopRefreshing() {
        if (mDelegate != null) {
            mDelegate.stopRefresh();
        }
        // An empty list is notified again so the adapter redraws its empty state after a load.
        if (mBaseAdapter != null && mBaseAdapter.isEmpty()) {
            mBaseAdapter.notifyDataSetChanged();
        }
    }

    protected void stopRefreshOrMore(boolean isSuccess) {
        if (mDelegate != null && mBaseAdapter != null) {
            // The delegate gets the success flag together with the adapter's last data size, and
            // only when both exist.
            mDelegate.stopRefresh(isSuccess, mBaseAdapter.getLastDataSize());
        }
        if (mBaseAdapter != null && mBaseAdapter.isEmpty()) {
            mBaseAdapter.notifyDataSetChanged();
        }
    }

    protected Map<String, Object> getPageMap() {
        return getPageMap(new ArrayMap<>());
    }

    /**
     * A null map is replaced. A given map is filled in place and returned, so the caller's other
     * parameters travel with the paging keys.
     */
    protected Map<String, Object> getPageMap(Map<String, Object> params) {
        if (params == null) {
            params = new ArrayMap<>();
        }
        // This reads mDelegate without a null check, so page maps work only after initData and
        // before onDestroy clears the delegate.
        params.put("pageNo", mDelegate.getCurrentPageNo());
        params.put("pageSize", mDelegate.getPageSize());
        return params;
    }

    @Override
    protected void onDestroy() {
        if (mDelegate != null) {
            // The delegate is cleaned up first. The fields are then nulled, so later calls to
            // addItems or stopRefreshing do nothing.
            mDelegate.cleanListener();
        }
        mDelegate = null;
        mBaseAdapter = null;
        mEmptyView = null;
        super.onDestroy();
    }
}
