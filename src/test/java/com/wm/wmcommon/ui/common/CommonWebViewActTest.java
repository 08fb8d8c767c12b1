/*
 * Drives the web page screen under Robolectric and checks what it loads and how it answers calls
 * from the page's script. The first test stores a login in Hawk, opens the screen with URL and
 * title extras, then calls the object registered under "android" directly, as page script would.
 * The second saves cookies through CookieUtil and checks that they are appended to a "luopan"
 * URL's query. Both tests read results from the shadow WebView's last loaded URL, so each
 * assertion sees only the most recent load.
 */
package com.wm.wmcommon.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.R;
import com.wm.wmcommon.entity.common.CookieInfo;
import com.wm.wmcommon.util.CookieUtil;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActTest {

    /** The page with its given title; the page's "android" object hands it the login and sets the title. */
    @Test
    public void showsThePageAndAnswersItsCalls() {
        // The login map stored here is what getToken is expected to serialize into the script call
        // asserted below, {"userNo":"1001"}.
        Hawk.put("login_user", Collections.singletonMap("userNo", "1001"));
        String url = "https://contract.shop.example/cx/phoneContractDetail/index.html#!/BasicCompensation&id=C1&oldId=";
        CommonWebViewAct act = Robolectric.buildActivity(CommonWebViewAct.class,
                new Intent().putExtra("tag_url", url).putExtra("tag_title", "供应商基本信息")).setup().get();
        WebView web = act.findViewById(R.id.common_web_view);
        TextView title = act.findViewById(R.id.toolbar_title);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals("供应商基本信息", title.getText().toString());

        // The bridge object is taken from the shadow rather than reached through page script, so
        // its methods run on the test thread.
        CommonWebViewAct.HtmlObj page = (CommonWebViewAct.HtmlObj) shadowOf(web).getJavascriptInterface("android");
        page.getToken("onToken");
        page.setWebTitle("费单详情");
        // Idling the main looper lets the script load and the title change, posted by the bridge
        // calls, take effect before they are asserted.
        shadowOf(Looper.getMainLooper()).idle();
        // getToken("onToken") is expected to load a javascript: URL that calls the named function
        // with the login as JSON.
        assertEquals("javascript:onToken({\"userNo\":\"1001\"})", shadowOf(web).getLastLoadedUrl());
        assertEquals("费单详情", title.getText().toString());
        // goPreviousWindow is expected to finish the screen.
        page.goPreviousWindow();
        assertTrue(act.isFinishing());
    }

    /** A "luopan" page gets the login cookies as query parameters, after its own query if it has one. */
    @Test
    public void luopanPagesGetTheCookiesInTheQuery() {
        // Parsed with Gson into the CookieInfo type, so saveCookie gets the same list shape a
        // login would give it.
        List<CookieInfo> cookies = new Gson().fromJson("[{\"key\":\"token\",\"value\":\"t1\"},{\"key\":\"shop\",\"value\":\"S01\"}]",
                new TypeToken<List<CookieInfo>>() { }.getType());
        CookieUtil.saveCookie(cookies);
        CommonWebViewAct act = Robolectric.buildActivity(CommonWebViewAct.class,
                new Intent().putExtra("tag_url", "https://luopan.example/report?d=1")).setup().get();
        // The URL already has "?d=1", so the cookies follow with "&", in the order they were
        // saved: token=t1, then shop=S01.
        assertEquals("https://luopan.example/report?d=1&token=t1&shop=S01",
                shadowOf((WebView) act.findViewById(R.id.common_web_view)).getLastLoadedUrl());
    }
}
