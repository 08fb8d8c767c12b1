/*
 * Adds a pull-to-refresh RecyclerView list to GeneralBaseAct. initViews looks up the views,
 * initData builds the refresh delegate and the subclass's adapter, bindListener attaches the
 * delegate, and processLogic starts the first refresh. Each hook reads fields set by the one
 * before it, so they must run in that order. Subclasses supply the adapter and pass results back
 * through addItems and stopRefreshing.
 */
package com.renronix.whelper.ui.general;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.common.BGARefreshDelegate;
import com.renronix.lib.widget.EmptyView;
import com.renronix.whelper.R;

import java.util.List;

/**
 * 综合查询的列表页：GeneralBaseAct 加上 BaseRecyclerActivity 的下拉刷新列表（布局需含
 * common_recyclerview_refresh、common_recyclerview）。
 */
public abstract class GeneralBaseRecyclerActivity<T> extends GeneralBaseAct implements BGARefreshDelegate.BGARefreshListener {
    protected BGARefreshDelegate mDelegate;
    protected BGARefreshLayout mBGARefreshLayout;
    protected RecyclerView mRecyclerView;
    protected LBaseAdapter<T> mBaseAdapter;
    protected EmptyView mEmptyView;

    @Override
    protected void initViews() {
        super.initViews();
        mBGARefreshLayout = $(R.id.common_recyclerview_refresh);
        mRecyclerView = $(R.id.common_recyclerview);
    }

    @Override
    protected void initData() {
        super.initData();
        mDelegate = new BGARefreshDelegate(mBGARefreshLayout, this, mRecyclerView, false);
        mBaseAdapter = getLBaseAdapter();
        mRecyclerView.setAdapter(mBaseAdapter);
        mEmptyView = new EmptyView(this);
        mBaseAdapter.setEmptyView(mEmptyView);
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        mBGARefreshLayout.setDelegate(mDelegate);
    }

    @Override
    protected void processLogic() {
        // Starting the refresh from code fires the delegate set in bindListener, just as a user
        // pull would, and that loads the first page.
        mBGARefreshLayout.beginRefreshing();
    }

    protected abstract LBaseAdapter<T> getLBaseAdapter();

    protected void addItems(List<T> items) {
        // The null checks mean a load that finishes after onDestroy does nothing instead of
        // crashing.
        if (mBaseAdapter != null) mBaseAdapter.addItems(items, true);
    }

    protected void stopRefreshing() {
        if (mDelegate != null) mDelegate.stopRefresh();
    }

    @Override
    protected void onDestroy() {
        if (mDelegate != null) mDelegate.cleanListener();
        mDelegate = null;
        mBaseAdapter = null;
        super.onDestroy();
    }
}
