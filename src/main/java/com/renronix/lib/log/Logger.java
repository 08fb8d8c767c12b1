/*
 * Package-private logging backend called by LogManager. Every method body is empty, so each level
 * call returns without producing any output.
 */
package com.renronix.lib.log;

/**
 * 日志输出类,DEBUG用于区分是调试还是线上环境
 */
class Logger {

    /**
     * Tag naming this class itself, separate from the tags callers supply.
     */
    private static final String TAG = "Logger";

    private static final boolean DEBUG = false;

    /**
     * Each level has four overloads: tag alone, tag and message, tag and throwable, or all three,
     * matching LogManager's signatures one for one.
     */
    static void e(String tag) {
    }

    static void e(String tag, String msg) {
    }

    static void e(String tag, Throwable tr) {
    }


    static void e(String tag, String msg, Throwable tr) {
    }

    static void d(String tag) {
    }

    static void d(String tag, String msg) {
    }

    static void d(String tag, Throwable tr) {
    }

    static void d(String tag, String msg, Throwable tr) {
    }

    /*Warn*/
    static void w(String tag) {
    }

    static void w(String tag, String msg) {
    }

    static void w(String tag, Throwable tr) {
    }

    static void w(String tag, String msg, Throwable tr) {
    }

    /*Info*/
    static void i(String tag) {
    }

    static void i(String tag, String msg) {
    }

    static void i(String tag, Throwable tr) {
    }

    static void i(String tag, String msg, Throwable tr) {
    }

    /*Verbose*/
    static void v(String tag) {
    }

    static void v(String tag, String msg) {
    }

    static void v(String tag, Throwable tr) {
    }

    static void v(String tag, String msg, Throwable tr) {
    }

    /*Wtf*/
    static void wtf(String tag) {
    }

    static void wtf(String tag, String msg) {
    }

    static void wtf(String tag, Throwable tr) {
    }

    /**
     * Final overload. Like the rest, it ignores its arguments, so a null message or throwable has
     * no effect.
     */
    static void wtf(String tag, String msg, Throwable tr) {
    }

}
