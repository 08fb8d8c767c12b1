/*
 * Adapts any View to the RefreshInternal contract so the refresh layout can use it as a header or
 * footer. If the wrapped view implements RefreshInternal itself, each call is passed straight to
 * it. Otherwise the callbacks do nothing, onFinish returns 0 and horizontal drag is reported as
 * unsupported. For a plain view the spinner style is worked out once from its layout params and
 * then cached.
 */
package com.scwang.smartrefresh.layout.b;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 将View 适配为 {@link RefreshInternal}
 */
@SuppressLint("RestrictedApi")
public class d implements RefreshInternal {

    /**
     * Wrapped view. Every callback below is forwarded only when this view itself implements RefreshInternal;
     * otherwise the callback does nothing.
     */
    View a;
    /**
     * Cached spinner style for a plain view. Once it is non-null it is returned without reading
     * the layout params again, so later changes to those params are not picked up. It stays null
     * when the view implements RefreshInternal.
     */
    private SpinnerStyle b;

    /**
     * Package-private, so instances can only be created inside this package.
     */
    d(View view) {
        this.a = view;
    }

    @NonNull
    @Override
    public View getView() {
        return a;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {

        // Delegation is checked before the cache, so a view that implements RefreshInternal always
        // decides its own style on each call.
        if (a instanceof RefreshInternal) {
            return ((RefreshInternal) a).getSpinnerStyle();
        }
        if (b != null) {
            return b;
        }

        // Resolution order: an explicit spinnerStyle in SmartRefreshLayout.LayoutParams comes
        // first; otherwise the style is derived from the declared height.
        final ViewGroup.LayoutParams lp = a.getLayoutParams();
        if (lp instanceof SmartRefreshLayout.LayoutParams) {
            SmartRefreshLayout.LayoutParams params = (SmartRefreshLayout.LayoutParams) lp;
            b = params.spinnerStyle;
            if (b != null) {
                return b;
            }
        }
        // Example: a height of 0 or MATCH_PARENT (-1) gives Scale, while WRAP_CONTENT (-2), a
        // fixed height such as 120 px, or null params give Translate.
        if (lp != null && (lp.height == 0 || lp.height == ViewGroup.LayoutParams.MATCH_PARENT)) {
            b = SpinnerStyle.Scale;
        } else {
            b = SpinnerStyle.Translate;
        }

        return b;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (a instanceof RefreshInternal) {
            return ((RefreshInternal) a).onFinish(layout, success);
        }
        // A plain view has no finish handling of its own and reports 0.
        return 0;
    }

    @Override
    @Deprecated
    @SuppressWarnings("deprecation")
    public void setPrimaryColors(@ColorInt int... colors) {
        if (a instanceof RefreshInternal) {
            ((RefreshInternal) a).setPrimaryColors(colors);
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        if (a instanceof RefreshInternal) {
            ((RefreshInternal) a).onInitialized(kernel, height, maxDragHeight);
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // The && short-circuits, so a plain view always returns false without any cast.
        return a instanceof RefreshInternal && ((RefreshInternal) a).isSupportHorizontalDrag();
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        if (a instanceof RefreshInternal) {
            ((RefreshInternal) a).onHorizontalDrag(percentX, offsetX, offsetMax);
        }
    }

    @Override
    public void onPulling(float percent, int offset, int height, int maxDragHeight) {
        if (a instanceof RefreshInternal) {
            ((RefreshInternal) a).onPulling(percent, offset, height, maxDragHeight);
        }
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {
        if (a instanceof RefreshInternal) {
            ((RefreshInternal) a).onReleasing(percent, offset, height, extendHeight);
        }
    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int extendHeight) {
        if (a instanceof RefreshInternal) {
            ((RefreshInternal) a).onReleased(layout, height, extendHeight);
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight) {
        if (a instanceof RefreshInternal) {
            ((RefreshInternal) a).onStartAnimator(layout, height, extendHeight);
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (a instanceof RefreshInternal) {
            ((RefreshInternal) a).onStateChanged(refreshLayout, oldState, newState);
        }
    }
}
