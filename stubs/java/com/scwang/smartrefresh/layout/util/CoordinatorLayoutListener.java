// Stand-in for SmartRefreshLayout 1.x util.CoordinatorLayoutListener: told whether an AppBarLayout allows refresh / load more.
package com.scwang.smartrefresh.layout.util;

public interface CoordinatorLayoutListener {

    void onCoordinatorUpdate(boolean enableRefresh, boolean enableLoadMore);
}
