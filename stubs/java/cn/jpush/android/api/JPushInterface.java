// Stand-in for the JPush push service API: no push connection; only the stopped/resumed state is kept.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static volatile boolean stopped;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void requestPermission(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
