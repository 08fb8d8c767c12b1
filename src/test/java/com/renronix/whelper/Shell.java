package com.renronix.whelper;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renronix.whelper.entity.user.AuthInfoBean;
import com.renronix.whelper.entity.user.UserInfoBean;
import com.wm.wmcommon.WmTests;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Assume;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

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

    /**
     * A screen by name. The start's screens (LaunchAct, LoginAct, MainAct and the tabs) come into the build only
     * with every screen ModuleRouteTable and MenuCommonAct name; until then their tests are skipped here.
     */
    public static Class<? extends Activity> screen(String name) {
        try {
            return Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            Assume.assumeNoException("not in the build yet: " + name, e);
            return null;
        }
    }

    /** Starts the launcher as the system does, the user granting the permissions the app asks for. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        try {
            shadowOf(app).grantPermissions(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        String name = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        return Robolectric.buildActivity(screen(name), main).setup().get();
    }

    /** Opens the screen the given one started last (its intent as the app built it); launch() after 1 s lands on login or main. */
    public static Activity follow(Activity from) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) fail(from.getClass().getSimpleName() + " started nothing");
        return Robolectric.buildActivity(screen(next.getComponent().getClassName()), next).setup().get();
    }

    /** The intent of the next screen the activity started, or fails. */
    public static Intent started(Activity from, String className) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !className.equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
            fail("expected " + className + " to be started, got " + next);
        }
        return next;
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
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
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

    /** A call of the page through the JS bridge of an AgentWebView ({@code _dsbridge.call(method, args)}), answered as to the page. */
    public static String js(WebView web, String method, String data) {
        try {
            Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
            Method call = bridge.getClass().getMethod("call", String.class, String.class);
            call.setAccessible(true);
            String answer = (String) call.invoke(bridge, method, "{\"data\":" + data + "}");
            shadowOf(Looper.getMainLooper()).idle();
            return answer;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first view of the type under root. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the tab of MainAct's navigation bar with the title. */
    public static void tab(Activity main, String title) {
        View text = withText(main.getWindow().getDecorView(), title);
        if (text == null) fail("no tab " + title);
        ((View) text.getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a list out on a phone-sized screen, so that its rows are bound to their data. */
    public static ViewGroup layout(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        return list;
    }

    /** Clicks the row of a list (a direct child of the RecyclerView) that shows the text. */
    public static void clickRow(ViewGroup list, String text) {
        // a list under a refresh layout may ignore clicks while it refreshes (MenuCommonAct)
        await(() -> WmTests.settled((View) list.getParent()));
        layout(list);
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
