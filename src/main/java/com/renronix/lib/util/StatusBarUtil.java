/*
 * Adjusts the activity's status bar through window flags and decor-view system UI flags: a solid
 * color, a fully transparent bar with content drawn beneath it, a black bar with a chosen alpha,
 * and dark or light icons. The three color methods add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which
 * the window needs before setStatusBarColor takes effect. setIconMode flips only the
 * light-status-bar bit and leaves other flags as they were.
 */
package com.renronix.lib.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色、透明与图标深浅
 */
public class StatusBarUtil {

    /**
     * @param darkIcons true: 状态栏字体图标为深色（用于浅色背景）
     */
    public static void setStatusBarColor(Activity activity, int color, boolean darkIcons) {
        Window window = activity.getWindow();
        // setStatusBarColor needs FLAG_TRANSLUCENT_STATUS cleared, so that flag is removed first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        setIconMode(activity, darkIcons);
    }

    /**
     * 深色状态栏字体图标
     */
    public static void setDarkMode(Activity activity) {
        setIconMode(activity, true);
    }

    /**
     * 浅色状态栏字体图标
     */
    public static void setLightMode(Activity activity) {
        setIconMode(activity, false);
    }

    /**
     * 透明状态栏，内容延伸到状态栏下；needOffsetView非空时下移一个状态栏高度
     */
    public static void setTranslucentForImageView(Activity activity, View needOffsetView) {
        setTransparent(activity);
        if (needOffsetView != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            // The layout params must be MarginLayoutParams. The margin grows by the status bar
            // height on every call, so calling twice on one view offsets it twice.
            lp.topMargin += getStatusBarHeight(activity);
            needOffsetView.setLayoutParams(lp);
        }
    }

    public static void setTranslucentForImageViewInFragment(Activity activity, View needOffsetView) {
        setTranslucentForImageView(activity, needOffsetView);
    }

    /**
     * 半透明黑色状态栏，内容不再延伸到状态栏下
     *
     * @param alpha 0-255
     */
    public static void setTranslucent(Activity activity, int alpha) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // An alpha of 128 gives a roughly half-transparent black bar.
        window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        View decor = window.getDecorView();
        // Clearing both layout flags makes content start below the bar again, which undoes
        // setTransparent.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
    }

    /**
     * 全透明状态栏，内容延伸到状态栏下
     */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN lets content draw under the bar, and LAYOUT_STABLE keeps the insets
        // steady when system UI changes.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    private static void setIconMode(Activity activity, boolean darkIcons) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Reads the platform's status_bar_height dimension. It gives 0 when the resource is not
        // found, so no offset is added.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
