/*
 * Runs a callback once on the main thread after a fixed delay. The callback field is read only
 * when the delay ends, so a callback set after start is still used if it is set before then.
 */
package com.renronix.lib.common;

import android.os.Handler;
import android.os.Looper;

/**
 * 延时回调：new CountDown(500).setDownBack(back).start()，到时在主线程回调
 */
public class CountDown {

    private final long mMillis;
    private CountDownBack mDownBack;

    public CountDown(long millis) {
        mMillis = millis;
    }

    public CountDown setDownBack(CountDownBack downBack) {
        mDownBack = downBack;
        return this;
    }

    /**
     * Each call posts a new independent runnable, so calling start twice fires the callback twice,
     * and this class offers no way to cancel a pending post.
     */
    public void start() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDownBack != null) {
                    mDownBack.countDownFinish();
                }
            }
        }, mMillis);
    }

    public interface CountDownBack {
        void countDownFinish();
    }
}
