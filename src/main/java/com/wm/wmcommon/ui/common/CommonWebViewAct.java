/*
 * Opens a WebView screen for a given address and gives the loaded page a small JavaScript bridge.
 * The static launchers put the address, an orientation flag and an optional toolbar flag into the
 * Intent. initData reads the toolbar flag back, hides the bar when asked, and registers the bridge
 * object under the name "android". Page scripts can then request a token, set the screen title or
 * close the screen.
 */
package com.wm.wmcommon.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.wm.wmcommon.base.BaseActivity;
import com.wm.wmcommon.base.BaseWebViewActivity;
import com.wm.wmcommon.entity.common.UrlParam;
import com.renronix.lib.util.ArrayUtil;

import java.util.List;

/**
 * 描述:通用webView
 */
public class CommonWebViewAct extends BaseWebViewActivity {

    public static void startCommonWebViewAct(Activity activity, String url) {
        startCommonWebViewAct(activity, url, true);
    }

    public static void startCommonWebViewAct(Activity activity, String url, boolean isPortrait) {
        activity.startActivity(new Intent(activity, CommonWebViewAct.class).putExtra("tag_url", url).putExtra("tag_portrait", isPortrait));
    }

    public static void startWebViewActivity(BaseActivity activity, String url, List<UrlParam> paramList) {
        startWebViewActivity(activity, url, paramList, true);
    }

    public static void startWebViewActivity(BaseActivity activity, String url, List<UrlParam> paramList, boolean isPortrait) {
        startWebViewActivity(activity, url, paramList, isPortrait, true);
    }

    public static void startWebViewActivity(BaseActivity activity, String url, List<UrlParam> paramList, boolean isPortrait, boolean isShowBar) {
        // Query pairs are appended as-is with no encoding. For "page" with pairs (a,1),(b,2), the
        // loop gives "page?a=1&b=2&", and setLength drops the trailing "&" to leave
        // "page?a=1&b=2".
        StringBuilder url2 = new StringBuilder(url);
        if (ArrayUtil.isNotEmpty(paramList)) {
            url2.append("?");
            for (UrlParam param : paramList) {
                url2.append(param.getKey()).append("=").append(param.getValue()).append("&");
            }
            url2.setLength(url2.length() - 1);
        }
        activity.startActivity(new Intent(activity, CommonWebViewAct.class)
                .putExtra("tag_url", url2.toString())
                .putExtra("tag_bar", isShowBar)
                .putExtra("tag_portrait", isPortrait));
    }

    @Override
    protected void initData() {
        super.initData();
        // Defaults to true, so screens opened through startCommonWebViewAct, which never set
        // "tag_bar", keep the bar visible.
        boolean isShowBar = getIntent().getBooleanExtra("tag_bar", true);
        if (!isShowBar)
            mWebViewLay.setVisibility(View.GONE);
        mWebView.addJavascriptInterface(new HtmlObj(), "android");
    }

    public class HtmlObj {
        @JavascriptInterface
        public void getToken(String objectStr) {
            loadTokenJs(objectStr);
        }

        @JavascriptInterface
        public void setWebTitle(String title) {
            setWebTitleStr(title);
        }

        @JavascriptInterface
        public void goPreviousWindow() {
            CommonWebViewAct.this.finish();
        }
    }

}
