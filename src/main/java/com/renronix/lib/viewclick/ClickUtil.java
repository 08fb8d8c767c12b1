/*
 * Applies one shared debounce setting to many Views: Builder collects a duration and TimeUnit,
 * build copies them, and each click call wraps a View in a new ClickImpl with those values.
 */
package com.renronix.lib.viewclick;

import android.view.View;

import java.util.concurrent.TimeUnit;

public class ClickUtil {
    private long mSkipDuration;
    private TimeUnit mTimeUnit;

    private ClickUtil(Builder builder) {
        mSkipDuration = builder.getSkipDuration();
        mTimeUnit = builder.getTimeUnit();
    }

    /**
     * Every View gets its own ClickImpl, so each keeps a separate last-click time.
     */
    public void click(View.OnClickListener listener, View... views) {
        for (View view : views) {
            click(listener, view);
        }
    }

    public void click(View.OnClickListener listener, View view) {
        // A TimeUnit left unset on the Builder makes trottle throw NullPointerException here.
        new ClickImpl(view, listener).trottle(mSkipDuration, mTimeUnit);
    }


    public static class Builder {
        private long mSkipDuration;//跳过时长
        private TimeUnit mTimeUnit;//时间单位

        public Builder() {
        }

        public long getSkipDuration() {
            return mSkipDuration;
        }

        public Builder setSkipDuration(long skipDuration) {
            this.mSkipDuration = skipDuration;
            return this;
        }

        public TimeUnit getTimeUnit() {
            return mTimeUnit;
        }

        public Builder setTimeUnit(TimeUnit timeUnit) {
            this.mTimeUnit = timeUnit;
            return this;
        }

        public ClickUtil build() {
            return new ClickUtil(this);
        }
    }
}
