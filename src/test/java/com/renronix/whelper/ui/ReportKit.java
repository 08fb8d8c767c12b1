package com.renronix.whelper.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.user.UserAccount;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import standin.Backend;

/** The report screens' tests: the signed-in user, the JSON sent to the app web service (SOAP), the page a report shows. */
public final class ReportKit {

    private ReportKit() {
    }

    /** The user as the login (USER_PHONE) and the main menu (USER_NAME, MENU_CACHE) left it, of tenant 300. */
    public static void signedIn() {
        ShopFloorKit.signedIn();
        Hawk.put("USER_PHONE", "13800138000");
        Hawk.put("USER_NAME", "张伟");
        Hawk.put("MENU_CACHE", new Gson().fromJson("{\"userInfo\":{\"userNo\":\"100235\",\"userName\":\"张伟\",\"mandt\":\"300\"}}", UserAccount.class));
    }

    /** The jsonStr of every call of the web service, in order. */
    public static List<JSONObject> calls(Backend backend) {
        List<JSONObject> calls = new ArrayList<>();
        for (Backend.Request r : backend.requests()) {
            if (!r.path.endsWith("/WMAppWebService.asmx")) continue;
            String s = r.body.substring(r.body.indexOf("<jsonStr>") + 9, r.body.indexOf("</jsonStr>"))
                    .replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
            try {
                calls.add(new JSONObject(s));
            } catch (JSONException e) {
                throw new IllegalStateException(s, e);
            }
        }
        return calls;
    }

    /** The last call with the FuncID, or null. */
    public static JSONObject call(Backend backend, String funcId) {
        JSONObject last = null;
        for (JSONObject c : calls(backend)) {
            if (funcId.equals(c.optString("FuncID"))) last = c;
        }
        return last;
    }

    /** The HTML the report's web view was last given, or "". */
    public static String page(Activity report) {
        ShadowWebView.LoadDataWithBaseURL data = shadowOf((WebView) report.findViewById(R.id.reportWebView)).getLastLoadDataWithBaseURL();
        return data == null ? "" : data.data;
    }

    /** The report opened on the menu secMenuId of region 300, once its page shows title and the loading dialog is gone. */
    public static <A extends Activity> A shown(Class<A> cls, String secMenuId, String title) {
        A report = ShopFloorKit.start(cls, new Intent().putExtra("secMenuId", secMenuId).putExtra("mandt", "300"));
        ShopFloorKit.waitFor(() -> page(report).contains(title) && !ShadowDialog.getLatestDialog().isShowing());
        return report;
    }

    /**
     * Taps the report's refresh while the web service answers nothing (404), and tells whether the loading dialog the
     * refresh put up went away again once the report call funcId went out (waiting up to 10 s).
     */
    public static boolean refreshUnanswered(Activity report, String funcId) {
        Backend none = Backend.start("src/test/resources/reports/unanswered"); // no such dir: every call gets a 404
        report.findViewById(R.id.refresh_page_btn).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        if (!loading.isShowing()) throw new AssertionError("the refresh put up no loading dialog");
        ShopFloorKit.waitFor(() -> call(none, funcId) != null);
        try {
            ShopFloorKit.waitFor(() -> !loading.isShowing());
            return true;
        } catch (AssertionError stillShowing) {
            return false;
        }
    }
}
