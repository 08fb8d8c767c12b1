package com.scwang.smartrefresh.layout.b;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 将View 适配为 {@link h}
 */
@SuppressLint("RestrictedApi")
public class d implements h {

    /**
     * Wrapped view. Every callback below is forwarded only when this view itself implements h;
     * otherwise the callback does nothing.
     */
    View a;
    /**
     * Cached style. Once set, it is returned without rereading the layout params, so later param
     * changes are not seen.
     */
    private SpinnerStyle b;

    d(View view) {
        this.a = view;
    }

    @NonNull
    @Override
    public View getView() {
        return a;
    }

    /**
     * Resolution order: the view's own style, then the cache, then a non-null style from
     * SmartRefreshLayout params, then a choice based on height.
     */
    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {

        if (a instanceof h) {
            return ((h) a).getSpinnerStyle();
        }
        if (b != null) {
            return b;
        }

        final ViewGroup.LayoutParams lp = a.getLayoutParams();
        if (lp instanceof SmartRefreshLayout.LayoutParams) {
            SmartRefreshLayout.LayoutParams params = (SmartRefreshLayout.LayoutParams) lp;
            b = params.b;
            if (b != null) {
                return b;
            }
        }
        // Height 0 or MATCH_PARENT gives Scale. Null params or any other height, such as
        // WRAP_CONTENT, give Translate.
        if (lp != null && (lp.height == 0 || lp.height == ViewGroup.LayoutParams.MATCH_PARENT)) {
            b = SpinnerStyle.Scale;
        } else {
            b = SpinnerStyle.Translate;
        }

        return b;
    }

    @Override
    public int onFinish(@NonNull j layout, boolean success) {
        if (a instanceof h) {
            return ((h) a).onFinish(layout, success);
        }
        // A plain view reports 0 from onFinish.
        return 0;
    }

    @Override
    @Deprecated
    @SuppressWarnings("deprecation")
    public void setPrimaryColors(@ColorInt int... colors) {
        if (a instanceof h) {
            ((h) a).setPrimaryColors(colors);
        }
    }

    @Override
    public void onInitialized(@NonNull i kernel, int height, int maxDragHeight) {
        if (a instanceof h) {
            ((h) a).onInitialized(kernel, height, maxDragHeight);
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // A plain view never supports horizontal drag.
        return a instanceof h && ((h) a).isSupportHorizontalDrag();
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        if (a instanceof h) {
            ((h) a).onHorizontalDrag(percentX, offsetX, offsetMax);
        }
    }

    @Override
    public void onPulling(float percent, int offset, int height, int maxDragHeight) {
        if (a instanceof h) {
            ((h) a).onPulling(percent, offset, height, maxDragHeight);
        }
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {
        if (a instanceof h) {
            ((h) a).onReleasing(percent, offset, height, extendHeight);
        }
    }

    @Override
    public void onReleased(j layout, int height, int extendHeight) {
        if (a instanceof h) {
            ((h) a).onReleased(layout, height, extendHeight);
        }
    }

    @Override
    public void onStartAnimator(@NonNull j layout, int height, int extendHeight) {
        if (a instanceof h) {
            ((h) a).onStartAnimator(layout, height, extendHeight);
        }
    }

    @Override
    public void onStateChanged(j refreshLayout, RefreshState oldState, RefreshState newState) {
        if (a instanceof h) {
            ((h) a).onStateChanged(refreshLayout, oldState, newState);
        }
    }
}
