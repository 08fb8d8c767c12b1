/*
 * Static facade that forwards the level-named calls (d, e, i, v, w, wtf) unchanged to Logger, and
 * routes writeLog and writeCrash to an ILogSave. The sink is held in a static field that only init
 * sets, and init is reached through the singleton from getInstance. So init must run before either
 * write method, or those methods throw NullPointerException. The level-named methods are static
 * and need no init.
 */
package com.renronix.lib.log;

/**
 * 日志管理工具
 */
public class LogManager {


    private static LogManager mLogManager;


    /**
     * Static, so one sink is shared by all callers. Each init call replaces it, and passing null
     * is accepted, which makes later writes throw.
     */
    private static ILogSave mLogSave;


    private LogManager() {

    }


    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two racing threads from both constructing one.
     */
    public static LogManager getInstance() {
        if (mLogManager == null) {
            synchronized (LogManager.class) {
                if (mLogManager == null) {
                    mLogManager = new LogManager();
                }
            }
        }
        return mLogManager;
    }


    public void init(ILogSave logSave) {
        mLogSave = logSave;
    }


    /**
     * This and each following level overload pass their arguments to the same-named Logger method
     * and add nothing of their own.
     */
    public static void d(String tag) {
        Logger.d(tag);
    }


    public static void d(String tag, String msg) {
        Logger.d(tag, msg);
    }

    public static void d(String tag, Throwable tr) {
        Logger.d(tag, tr);
    }


    public static void d(String tag, String msg, Throwable tr) {
        Logger.d(tag, msg, tr);
    }

    public static void e(String tag) {
        Logger.e(tag);
    }


    public static void e(String tag, String msg) {
        Logger.e(tag, msg);
    }


    public static void e(String tag, Throwable tr) {
        Logger.e(tag, tr);
    }


    public static void e(String tag, String msg, Throwable tr) {
        Logger.e(tag, msg, tr);
    }


    public static void i(String tag) {
        Logger.i(tag);
    }


    public static void i(String tag, String msg) {
        Logger.i(tag, msg);
    }


    public static void i(String tag, Throwable tr) {
        Logger.i(tag, tr);
    }


    public static void i(String tag, String msg, Throwable tr) {
        Logger.i(tag, msg, tr);
    }


    public static void v(String tag) {
        Logger.v(tag);
    }


    public static void v(String tag, String msg) {
        Logger.v(tag, msg);
    }


    public static void v(String tag, Throwable tr) {
        Logger.v(tag, tr);
    }


    public static void v(String tag, String msg, Throwable tr) {
        Logger.v(tag, msg, tr);
    }


    public static void w(String tag) {
        Logger.w(tag);
    }


    public static void w(String tag, String msg) {
        Logger.w(tag, msg);
    }


    public static void w(String tag, Throwable tr) {
        Logger.w(tag, tr);
    }


    public static void w(String tag, String msg, Throwable tr) {
        Logger.w(tag, msg, tr);
    }


    public static void wtf(String tag) {
        Logger.wtf(tag);
    }


    public static void wtf(String tag, String msg) {
        Logger.wtf(tag, msg);
    }


    public static void wtf(String tag, Throwable tr) {
        Logger.wtf(tag, tr);
    }


    public static void wtf(String tag, String msg, Throwable tr) {
        Logger.wtf(tag, msg, tr);
    }


    /**
     * Fails fast with an exception, rather than silently dropping the entry, when no sink has been
     * set through init.
     */
    public static void writeLog(String type, String log) {
        if (mLogSave != null) {
            mLogSave.writeLog(type, log);
        } else {
            throw new NullPointerException("ILogSave不能为null");
        }
    }


    /**
     * Same null check as writeLog. The thread, throwable, timestamp and type pass to the sink as
     * given.
     */
    public static void writeCrash(Thread t, Throwable e, String timestamp, String exceptionType) {
        if (mLogSave != null) {
            mLogSave.writeCrash(t, e, timestamp, exceptionType);
        } else {
            throw new NullPointerException("ILogSave不能为null");
        }
    }

}
