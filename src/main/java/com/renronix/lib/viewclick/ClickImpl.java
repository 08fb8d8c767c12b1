/*
 * Drops repeated clicks on one View: the constructor makes itself the View's listener, trottle
 * sets the minimum gap, and onClick forwards a click only once that gap has passed.
 */
package com.renronix.lib.viewclick;

import android.os.SystemClock;
import android.view.View;

import java.util.concurrent.TimeUnit;

/**
 * 实现View防抖
 *
 */
public class ClickImpl implements Click {
    private View mView;
    private View.OnClickListener mOnClickListener;
    private long mDelayMillisecond = 1000L;
    /**
     * Time of the last forwarded click; 0 means none yet.
     */
    private long mOldTime;

    public ClickImpl(View view, View.OnClickListener onClickListener) {
        super();
        if (view == null) {
            throw new NullPointerException("View is Null");
        }
        if (onClickListener == null) {
            throw new NullPointerException("OnClickListener is Null");
        }
        this.mOnClickListener = onClickListener;
        this.mView = view;
        this.mView.setOnClickListener(this);
    }

    @Override
    public void trottle(long delay, TimeUnit timeUnit) {
        if (timeUnit == null) {
            throw new NullPointerException("TimeUnit is Null");
        }
        // Negative delays become 0, letting every click through.
        long value = delay < 0 ? 0 : delay;
        this.mDelayMillisecond = timeUnit.toMillis(value);
    }

    @Override
    public void onClick(View v) {
        long currentTime = SystemClock.elapsedRealtime();
        // Only forwarded clicks move mOldTime: with 1000 ms, taps at 5000, 5400 and 6000 pass,
        // drop, pass.
        if (mOldTime == 0 || currentTime - mOldTime >= mDelayMillisecond) {
            mOldTime = currentTime;
            mOnClickListener.onClick(v);
        }
    }
}
