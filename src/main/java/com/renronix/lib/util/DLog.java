/*
 * Wraps android.util.Log behind a global switch. init sets the tag and debug flag shared by all
 * calls, and nothing is written until it enables debugging.
 */
package com.renronix.lib.util;

import android.util.Log;

/**
 * 调试日志：init时debug为false则不输出
 */
public class DLog {

    private static String sTag = "DLog";
    private static boolean sDebug = false;

    public static void init(String tag, boolean debug) {
        sTag = tag;
        sDebug = debug;
    }

    public static void d(Object msg) {
        if (!sDebug) return;
        if (msg instanceof Throwable) {
            // Throwables are logged with their stack trace and an empty message.
            Log.d(sTag, "", (Throwable) msg);
        } else {
            Log.d(sTag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (sDebug) {
            Log.e(sTag, String.valueOf(msg));
        }
    }
}
