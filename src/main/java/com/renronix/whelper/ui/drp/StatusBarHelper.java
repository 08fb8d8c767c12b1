/*
 * Pairs a version check with padding that pushes a view's content down by the status bar height
 * read from system resources.
 */
package com.renronix.whelper.ui.drp;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 透明状态栏下，内容让出状态栏高度
 */
public class StatusBarHelper {

    /**
     * 系统能把内容画到状态栏下时（4.4起）需要留出状态栏高度
     */
    public static boolean needsPadding(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * 顶部内边距加一个状态栏高度
     */
    public static void applyPadding(View view) {
        int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Adds 0 if the system dimension is missing. Example: a 72 px status bar on 16 px top
        // padding gives 88, and each further call adds it again.
        int height = id > 0 ? view.getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
