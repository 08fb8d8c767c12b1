/*
 * Keeps the login cookies in Hawk under "COOKIE_KEY" and hands them to web pages. One overload
 * appends them to the URL as query parameters. The other two write them into Android's WebView
 * CookieManager: one uses each cookie's own domain, the other a given host. All three do nothing
 * when no cookies were saved or the URL is empty, so saveCookie must run first.
 */
package com.wm.wmcommon.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.entity.common.CookieInfo;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.DLog;
import com.renronix.lib.util.StrUtil;

import java.util.List;

/**
 * 设置cookie到webView中
 */

public class CookieUtil {

    public static void saveCookie(List<CookieInfo> cookieList) {
        // Replaces any list saved earlier; every reader below takes its cookies from this key.
        Hawk.put("COOKIE_KEY", cookieList);
    }

    /**
     * Passes the cookies as query parameters instead: "a.html" with k1=v1 and k2=v2 gives
     * "a.html?k1=v1&k2=v2" ("a.html?x=1&k1=v1&k2=v2" when it has a query already). Returns linkUrl
     * unchanged when there are no cookies or no URL.
     */
    public static String setWebViewCookie(String linkUrl) {
        List<CookieInfo> cookieList = Hawk.get("COOKIE_KEY", null);
        if (ArrayUtil.isEmpty(cookieList) || StrUtil.isEmpty(linkUrl)) {
            return linkUrl;
        }
        StringBuilder url = new StringBuilder(linkUrl);
        try {
            // Keys and values are appended without URL encoding.
            url.append(linkUrl.contains("?") ? "&" : "?");
            for (CookieInfo info : cookieList) {
                url.append(info.getKey()).append("=").append(info.getValue()).append("&");
            }
            // Removes the final "&". At least one "&" is present because the list is not empty.
            url.setLength(url.length() - 1);
        } catch (Exception e) {
            DLog.e(e.toString());
        }
        return url.toString();
    }

    public static void setWebViewCookie(Context context, String linkUrl) {
        List<CookieInfo> cookieList = Hawk.get("COOKIE_KEY", null);
        if (ArrayUtil.isEmpty(cookieList) || StrUtil.isEmpty(linkUrl)) {
            return;
        }
        // Before API 21 CookieSyncManager must be created before CookieManager is used and synced
        // afterward; from 21 on, flush() writes the cookies to storage.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(context);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        StringBuilder cookieValue = new StringBuilder();
        for (CookieInfo info : cookieList) {
            // Cookies with an empty key or the literal key "null" are skipped.
            if (StrUtil.isEmpty(info.getKey()) || TextUtils.equals("null", info.getKey())) continue;
            // The builder is reused and cleared for each cookie, so each setCookie call carries
            // exactly one cookie.
            cookieValue.setLength(0);
            cookieValue.append(String.format("%s=%s", info.getKey(), info.getValue()));
            // Uses the domain stored with each cookie.
            cookieValue.append(String.format(";domain=%s", info.getDomain()));
            cookieValue.append(String.format(";path=%s", "/"));
            cookieManager.setCookie(linkUrl, cookieValue.toString());
        }
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
    }

    /**
     * Same as the overload above, except that every cookie is given httpHost as its domain.
     */
    public static void setWebViewCookie(Context context, String linkUrl, String httpHost) {
        List<CookieInfo> cookieList = Hawk.get("COOKIE_KEY", null);
        if (ArrayUtil.isEmpty(cookieList) || StrUtil.isEmpty(linkUrl)) {
            return;
        }
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(context);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        StringBuilder cookieValue = new StringBuilder();
        for (CookieInfo info : cookieList) {
            if (StrUtil.isEmpty(info.getKey()) || TextUtils.equals("null", info.getKey())) continue;
            cookieValue.setLength(0);
            cookieValue.append(String.format("%s=%s", info.getKey(), info.getValue()));
            cookieValue.append(String.format(";domain=%s", httpHost));
            cookieValue.append(String.format(";path=%s", "/"));
            cookieManager.setCookie(linkUrl, cookieValue.toString());
        }
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
    }
}
