/*
 * Supplies the pull-to-refresh header for BGARefreshDelegate. All three constructors pass their
 * arguments straight to the base class. getRefreshViewHolder builds a header with this app's
 * pull-down image, its animations for release-to-refresh and for refreshing, and its background.
 */
package com.renronix.whelper.widget;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.renronix.lib.common.BGARefreshDelegate;
import com.renronix.whelper.R;

public class BGAIndexRefreshDelegate extends BGARefreshDelegate {

	public BGAIndexRefreshDelegate(BGARefreshLayout refreshLayout, BGARefreshListener mBGARefreshListener, boolean isCanLoadMore) {
		super(refreshLayout, mBGARefreshListener, isCanLoadMore);
	}

	public BGAIndexRefreshDelegate(BGARefreshLayout refreshLayout, BGARefreshListener mBGARefreshListener, RecyclerView recyclerView,
			boolean isCanLoadMore) {
		super(refreshLayout, mBGARefreshListener, recyclerView, isCanLoadMore);
	}

	public BGAIndexRefreshDelegate(BGARefreshLayout refreshLayout, BGARefreshListener mBGARefreshListener, RecyclerView recyclerView,
			boolean isCanLoadMore, int preloadCount) {
		super(refreshLayout, mBGARefreshListener, recyclerView, isCanLoadMore, preloadCount);
	}

	@Override
	public BGARefreshViewHolder getRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
		BGAMeiTuanRefreshViewHolder holder = new BGAMeiTuanRefreshViewHolder(context, isLoadingMoreEnabled);
		// A spring distance scale of 0 gives the header no extra spring distance beyond the pull
		// itself.
		holder.setSpringDistanceScale(0f);
		holder.setPullDownImageResource(R.drawable.refresh_index_01);
		holder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_index_torefreshing);
		holder.setRefreshingAnimResId(R.drawable.bga_refresh_index_refreshing);
		holder.setRefreshViewBackgroundDrawableRes(R.drawable.bga_refresh_index_bg);
		// An empty load-more text leaves the footer without a label while more items load.
		holder.setLoadingMoreText("");
		return holder;
	}
}
