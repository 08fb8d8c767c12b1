package com.renronix.whelper.widget;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CannotScrollViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public CannotScrollViewPager(Context context) {
        super(context);
    }

    public CannotScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While paging is disabled the pager never intercepts, so child views receive the drags.
        // onTouchEvent is gated by the same flag.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
