package com.renronix.whelper.ui;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.entity.user.UserAccount;

import java.net.InetAddress;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import standin.Backend;

/** What the restock, scan, site and store tests share: the signed-in user, the store Wi-Fi, waiting for replies. */
public final class ShopFloorKit {

    private ShopFloorKit() {
    }

    /** The user the main menu stored (IndexFrag puts the account under MENU_CACHE); the permissions the screens ask for granted. */
    public static void signedIn() {
        Application app = RuntimeEnvironment.getApplication();
        Hawk.put("MENU_CACHE", new Gson().fromJson("{\"userInfo\":{\"userNo\":\"100235\",\"userName\":\"张伟\"}}", UserAccount.class));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void wifi(String ip) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = app.getSystemService(WifiManager.class).getConnectionInfo();
        ReflectionHelpers.callInstanceMethod(info, "setInetAddress",
                ReflectionHelpers.ClassParameter.from(InetAddress.class, InetAddress.getByName(ip)));
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
    }

    /** Runs the main looper until cond holds (replies arrive on worker threads), at most 10 s. */
    public static void waitFor(BooleanSupplier cond) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** Waits for the request to path and returns its JSON body. */
    public static JSONObject sent(Backend backend, String path) throws Exception {
        waitFor(() -> backend.last(path) != null);
        return new JSONObject(backend.last(path).body);
    }

    /** The last store-server (WCF) call: the JSON of its ParamStr, plus its FuncID. */
    public static JSONObject wcf(Backend backend) throws Exception {
        waitFor(() -> backend.last("WCFServices") != null);
        String soap = backend.last("WCFServices").body;
        Matcher param = Pattern.compile("<ParamStr[^>]*>(.*?)</ParamStr>").matcher(soap);
        Matcher func = Pattern.compile("<FuncID[^>]*>(.*?)</FuncID>").matcher(soap);
        if (!param.find() || !func.find()) throw new AssertionError(soap);
        String json = param.group(1).replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
        return new JSONObject(json).put("FuncID", func.group(1));
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A view of the dialog shown last (WuAlertDialog, the loading dialog excluded by the caller's id). */
    public static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }
}
