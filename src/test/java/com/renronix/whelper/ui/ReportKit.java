package com.renronix.whelper.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.user.UserAccount;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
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
}
