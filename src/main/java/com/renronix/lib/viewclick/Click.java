package com.renronix.lib.viewclick;

import android.view.View;

import java.util.concurrent.TimeUnit;

/**
 * 实现View防抖
 *
 */
public interface Click extends View.OnClickListener {


    /**
     * click间隔时长
     *
     * @param delay    间隔时间
     * @param timeUnit 时间单位
     */
    void trottle(long delay, TimeUnit timeUnit);
}
