package com.scwang.smartrefresh.layout.d;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.a.j;

public class d {


    public static void a(View findView, i kernel, a callback){
        // Any Throwable is swallowed, and views other than CoordinatorLayout are ignored.
        try {
            if (findView instanceof CoordinatorLayout) {
                kernel.a().d(false);
                a((ViewGroup) findView,kernel.a(),callback);
            }
        } catch (Throwable ignored) { }
    }

    // 为每个子 AppBarLayout 注册偏移监听，并把偏移状态回调给 callback
    private static void a(ViewGroup parent, final j refreshLayout, final a callback){
        // Only direct children are scanned, not nested ones.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                View child = parent.getChildAt(i);
                if (child instanceof AppBarLayout) {
                    ((AppBarLayout)child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                        @Override
                        public void onOffsetChanged(AppBarLayout parent, int offset) {
                            // The offset is 0 when expanded and minus the range when collapsed.
                            // With range 200 and offset -200, 200 + -200 = 0, so the second flag
                            // can be true.
                            callback.a(offset >= 0,refreshLayout.i() && parent.getTotalScrollRange() + offset <= 0);
                        }
                    });
                }

        }
    }
}
