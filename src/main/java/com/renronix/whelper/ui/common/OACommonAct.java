/*
 * Opens web pages in a WebView screen and controls how the screen closes. Callers use the
 * startCommonWebViewAct overloads, which build a URL with a query string and pass the title, URL,
 * toolbar flag and cookie domain as intent extras. A menu item passed in the intent can supply the
 * same extras instead. initData hides the toolbar when asked and registers JsBridge so page
 * scripts can close the screen, dial a number, or show or hide the toolbar. Back navigation from
 * the toolbar or the WebView goes through goBack, and files downloaded from pages are opened in
 * the QbSdk file reader.
 */
package com.renronix.whelper.ui.common;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;

import androidx.core.content.ContextCompat;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.wm.wmcommon.base.BaseActivity;
import com.wm.wmcommon.base.BaseAgentWebViewActivity;
import com.wm.wmcommon.entity.common.UrlParam;
import com.renronix.h5.AgentWebView;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.DownloadUtil;
import com.renronix.lib.util.StatusBarUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.MenuInfoBean;

import java.util.List;

/**
 * OA通用类
 */

public class OACommonAct extends BaseAgentWebViewActivity {

    private static final String TAG = "OACommonAct";

    /**
     * 跳转通用WebView页面
     *
     * @param baseActivity Activity
     * @param publicUrl    url地址
     */
    public static void startCommonWebViewAct(BaseActivity baseActivity, String publicUrl) {
        // Short form: no title, no query parameters, no cookie domain, and toolbar shown.
        List<UrlParam> urlParams = null;
        String title = "";
        String cookieDomain = "";
        String titleBar = "1";
        startCommonWebViewAct(baseActivity, publicUrl, title, urlParams, cookieDomain, titleBar);
    }

    /**
     * 跳转通用WebView页面
     *
     * @param baseActivity Activity
     * @param publicUrl    url
     * @param urlParams    参数
     */
    public static void startCommonWebViewAct(BaseActivity baseActivity, String publicUrl, List<UrlParam> urlParams) {
        // Same defaults as above, but with query parameters.
        String title = "";
        String cookieDomain = "";
        String titleBar = "1";
        startCommonWebViewAct(baseActivity, publicUrl, title, urlParams, cookieDomain, titleBar);
    }

    /**
     * 跳转通用WebView页面（可传cookieDomain参数）
     */
    public static void startCommonWebViewAct(BaseActivity baseActivity, String publicUrl, String title, List<UrlParam> urlParams,
                                             String cookieDomain, String titleBar) {
        // An empty URL starts nothing.
        if (StrUtil.isEmpty(publicUrl)) {
            return;
        }
        // Query example: params a=1 and b=2 turn "url" into "url?a=1&b=2"; keys and values are
        // appended exactly as given.
        StringBuilder stringBuilder = new StringBuilder(publicUrl);
        if (ArrayUtil.isNotEmpty(urlParams)) {
            stringBuilder.append("?");
            for (UrlParam param : urlParams) {
                //这里是末尾会有一个"&"，所以后面要去掉最后一个字符串
                stringBuilder.append(param.getKey()).append("=").append(param.getValue()).append("&");
            }
            // Drops the trailing "&" left by the loop.
            stringBuilder.setLength(stringBuilder.length() - 1);
        }
        //goneBar "1" 显示 其他 不显示
        boolean goneBar = "1".equals(titleBar);
        Intent intent = new Intent(baseActivity, OACommonAct.class);
        intent.putExtra("tag_title", title);
        intent.putExtra("tag_url", stringBuilder.toString());
        intent.putExtra("tag_bar", goneBar);
        intent.putExtra("cookie_domain", cookieDomain);
        baseActivity.startActivity(intent);
    }

    @Override
    protected int loadLayoutId() {
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white), false);
        StatusBarUtil.setDarkMode(this);
        return super.loadLayoutId();
    }

    @Override
    protected void initData() {
        // Modules 36-42 reach this screen through ModuleRouteTable with the menu cell alone.
        MenuInfoBean menuItem = (MenuInfoBean) getIntent().getSerializableExtra("MenuItem");
        // The menu item is used only when no URL extra was supplied. Its values are written into
        // the intent before super.initData runs, so the extras match those startCommonWebViewAct
        // would build.
        if (menuItem != null && StrUtil.isEmpty(getIntent().getStringExtra("tag_url"))) {
            getIntent().putExtra("tag_title", menuItem.getMenuName()).putExtra("tag_url", menuItem.getMenuUrl())
                    .putExtra("tag_bar", "1".equals(menuItem.getIsAppTitle())).putExtra("cookie_domain", menuItem.getCookieDomain());
        }
        super.initData();
        //若传值不显示titlebar，则隐藏titlebar
        boolean isGoneBar;
        // Defaults to true, so an intent without this extra keeps the toolbar visible.
        isGoneBar = getIntent().getBooleanExtra("tag_bar", true);
        if (!isGoneBar) {
            mToolbar.setVisibility(View.GONE);
        }
        //JS调用
        mWebView.addJavascriptObject(new JsBridge(), null);
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        mWebView.setDownloadListener(new FileDownloadListener());
        // After a load, the normal page replaces the error view unless an error was flagged; the
        // WebView's back event also goes through goBack.
        mWebView.setLoadFinish(new AgentWebView.WebViewLoadInterface() {

            @Override
            public void onLoadFinish() {
                if (!isError) {//未出现错误时显示正常页面
                    showNormalPage();
                }
            }

            @Override
            public void onBack() {
                goBack();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow uses the same close-or-go-back rule as the WebView's back
        // event.
        if (item.getItemId() == android.R.id.home) {
            goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 返回判断
     */
    private void goBack() {
        try {
            WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();
            //已在历史记录第一页时直接关闭
            if (0 - mWebBackForwardList.getCurrentIndex() == 0) {
                finish();
            } else {
                String[] urlSplit = new String[2];
                if (webUrl.startsWith("http://")) {
                    urlSplit = webUrl.split("http://", 2);
                } else if (webUrl.startsWith("https://")) {
                    urlSplit = webUrl.split("https://", 2);
                }
                if (urlSplit[1].contains("/") && urlSplit[1].contains("?")) {
                    int oneLine = urlSplit[1].indexOf("/");
                    int and = urlSplit[1].indexOf("?");
                    String beforeUrl = urlSplit[1].substring(oneLine, and);//当前为首次加载的页面时直接关闭
                    if (mWebBackForwardList.getCurrentItem().getUrl().contains(beforeUrl)) {
                        finish();
                    } else {
                        if (mWebView.canGoBack()) {
                            mWebView.goBack();
                        } else {
                            finish();
                        }
                    }
                } else {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                }
            }
        } catch (Throwable throwable) {
            LogManager.e(TAG, throwable.toString());
        }
    }

    /**
     * 下载监听
     */
    private class FileDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Saves the file under "Download" and then opens it in the QbSdk file reader; progress
            // is ignored, and a failure shows a toast.
            DownloadUtil.getInstance().download(url, "Download", new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String savePath) {
                    try {
                        //下载完成后直接打开文件
                        QbSdk.openFileReader(OACommonAct.this, savePath, null, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogManager.d(TAG, value);
                            }
                        });
                    } catch (Exception e) {
                        LogManager.e(TAG, e.toString());
                    }
                }

                @Override
                public void onDownloading(int progress) {

                }

                @Override
                public void onDownloadFailed() {
                    showFailToast("下载失败，请重新下载");
                }
            });
        }
    }

    /**
     * Methods called by page scripts; toolbar changes are posted with runOnUiThread so the view is
     * changed on the UI thread.
     */
    public class JsBridge {

        @JavascriptInterface
        public void goPreviousWindow(Object obj) {
            finish();
        }

        @JavascriptInterface
        public void openPhone(Object phone) {
            try {
                // Any argument is turned into text with String.valueOf and prefixed with "tel:"
                // before dialing.
                CommonUtil.callPhone(OACommonAct.this, "tel:" + String.valueOf(phone));
            } catch (Throwable e) {
                LogManager.e(TAG, e.toString());
            }
        }

        @JavascriptInterface
        public void showTopView(Object obj) {
            try {
                runOnUiThread(new Thread() {
                    @Override
                    public void run() {
                        mToolbar.setVisibility(View.VISIBLE);
                    }
                });
            } catch (Throwable e) {
                LogManager.e(TAG, e.toString());
            }
        }

        @JavascriptInterface
        public void hiddenTopView(Object obj) {
            try {
                runOnUiThread(new Thread() {
                    @Override
                    public void run() {
                        mToolbar.setVisibility(View.GONE);
                    }
                });
            } catch (Throwable e) {
                LogManager.e(TAG, e.toString());
            }
        }

    }

}
