/*
 * Shows toasts through the application context, short for information and long for errors.
 */
package com.renronix.lib.common;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司：textToast 用于成功、提示，textToastError 用于失败（显示时间更长）
 */
public class ToastUtil {

    public static void textToast(Context context, String msg) {
        // Through the application context, the toast does not keep the caller's activity alive.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void textToastError(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }
}
