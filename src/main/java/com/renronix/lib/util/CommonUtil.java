/*
 * Small independent Android helpers: dp-to-pixel conversion, showing and hiding the soft keyboard,
 * a connectivity check, a camera availability probe, starting a phone call, and reading this app's
 * version. versionName and versionCode share packageInfo, which turns a failed lookup into null so
 * that each returns a default instead of throwing.
 */
package com.renronix.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 通用工具
 */
public class CommonUtil {

    public static float dp2px(Context context, float dp) {
        // Scales by the display density: 16dp on a 2.0-density screen gives 32.0 px, and the
        // result is not rounded.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics(context));
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static void hiddenKeyBoard(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the view's window token, so the view must belong to the window whose keyboard
            // is to close.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 为当前获得焦点的View弹出键盘
     */
    public static void showKeyBoard(Activity activity) {
        // Without a focused view there is nothing for the keyboard to type into, so the call does
        // nothing.
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && focus != null) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 相机能否打开（被占用或无权限时返回false）
     */
    public static boolean isCameraCanUse() {
        Camera camera = null;
        try {
            camera = Camera.open();
            // Round-tripping the parameters makes a camera that opens but cannot be configured
            // count as unusable too.
            camera.setParameters(camera.getParameters());
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (camera != null) {
                // Releasing in finally frees the camera on both outcomes, so the probe itself does
                // not keep it held.
                camera.release();
            }
        }
    }

    /**
     * @param telUri 形如 "tel:10086"
     */
    public static void callPhone(Context context, String telUri) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(telUri));
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        // ACTION_CALL also needs the CALL_PHONE permission to be granted.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static String versionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int versionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
