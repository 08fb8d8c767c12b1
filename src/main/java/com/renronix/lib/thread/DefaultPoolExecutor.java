/*
 * Process-wide fixed-size thread pool obtained through getInstance, with an unbounded queue and
 * core threads that time out.
 */
package com.renronix.lib.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 应用共用的线程池
 */
public class DefaultPoolExecutor extends ThreadPoolExecutor {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final long KEEP_ALIVE_SECONDS = 30L;
    private static volatile DefaultPoolExecutor instance;

    private DefaultPoolExecutor() {
        // Core and maximum are both CPU count plus one, for example 9 threads on 8 cores. Extra
        // tasks wait in the unbounded queue instead of creating threads, so none are rejected for
        // capacity.
        super(CPU_COUNT + 1, CPU_COUNT + 1, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        // Threads idle for 30 s end, so an idle pool keeps no threads.
        allowCoreThreadTimeOut(true);
    }

    /**
     * A pool shut down (WmHelperAplication.onTerminate) is replaced, for an application created
     * again in the same process.
     */
    public static DefaultPoolExecutor getInstance() {
        // Double-checked with a volatile field: the inner check stops two threads from both
        // creating a pool.
        if (instance == null || instance.isShutdown()) {
            synchronized (DefaultPoolExecutor.class) {
                if (instance == null || instance.isShutdown()) {
                    instance = new DefaultPoolExecutor();
                }
            }
        }
        return instance;
    }
}
