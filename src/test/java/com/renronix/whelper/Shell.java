package com.renronix.whelper;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renronix.whelper.entity.user.AuthInfoBean;
import com.renronix.whelper.entity.user.UserInfoBean;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

/** What the shell's tests share: a stored login as LoginAct leaves it, and waiting for replies of the backend stand-in. */
public final class Shell {

    private Shell() {
    }

    /** The beans LoginAct stores after /api/frame/v1/login (user 100235, 张伟). */
    public static void storeLogin() {
        Gson gson = new Gson();
        WmHelperAplication.getInstance().setAuthInfoBean(gson.fromJson(
                "{\"mobile\":\"13800138000\",\"userId\":20431,\"uuid\":\"u-1\",\"mandt\":\"300\"}", AuthInfoBean.class));
        WmHelperAplication.getInstance().setUserInfoBean(gson.fromJson(
                "{\"userNo\":\"100235\",\"userName\":\"张伟\",\"userMobile\":\"13800138000\",\"mandt\":\"300\",\"userId\":20431}", UserInfoBean.class));
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp's threads), at most 10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not reached in 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The visible view under root whose text is the given one (a tab, a sheet item, a dialog button). */
    public static View withText(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the row of a list (a direct child of the RecyclerView) that shows the text. */
    public static void clickRow(ViewGroup list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                list.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no row \"" + text + "\"");
    }

    /** Clicks the text in the newest dialog (WuAlertDialog, WuSheetDialog, UpdateDialog). */
    public static void clickInDialog(String text) {
        View view = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (view == null) fail("no \"" + text + "\" in the dialog");
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
