/*
 * When the content view is a CoordinatorLayout, turns off nested scrolling on the refresh layout
 * and listens to each direct AppBarLayout child. On every offset change it reports two flags to
 * the callback: whether the app bar is fully expanded, and whether load-more is enabled while the
 * bar is fully collapsed. Any Throwable during setup is swallowed, so a failure never reaches the
 * caller.
 */
package com.scwang.smartrefresh.layout.d;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.util.CoordinatorLayoutListener;

public class d {


    public static void a(View findView, RefreshKernel kernel, CoordinatorLayoutListener callback){
        try {
            if (findView instanceof CoordinatorLayout) {
                kernel.getRefreshLayout().setEnableNestedScroll(false);
                a((ViewGroup) findView,kernel.getRefreshLayout(),callback);
            }
        } catch (Throwable ignored) { }
    }

    // 为每个子 AppBarLayout 注册偏移监听，并把偏移状态回调给 callback
    private static void a(ViewGroup parent, final RefreshLayout refreshLayout, final CoordinatorLayoutListener callback){
        // Only direct children are scanned, from last to first; an AppBarLayout nested deeper is
        // not found.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                View child = parent.getChildAt(i);
                if (child instanceof AppBarLayout) {
                    ((AppBarLayout)child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                        @Override
                        public void onOffsetChanged(AppBarLayout parent, int offset) {
                            // Example: an offset of 0 makes the first flag true. With a total
                            // scroll range of 300, an offset of -300 gives 300 + -300 = 0 ≤ 0, so
                            // the second flag is true if load-more is enabled. An offset of -100
                            // makes both flags false.
                            callback.onCoordinatorUpdate(offset >= 0,refreshLayout.isEnableLoadMore() && parent.getTotalScrollRange() + offset <= 0);
                        }
                    });
                }

        }
    }
}
