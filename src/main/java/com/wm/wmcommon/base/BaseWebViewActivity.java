/*
 * Shows a web page in a WuWebView, configured only through intent extras: TAG_URL supplies the
 * page, TAG_TTITLE a fixed title, TAG_BAR whether cookies are set first, and TAG_PORTRAIT the
 * orientation. initViews must run before initData and processLogic, because both use mWebView.
 * processLogic then loads the URL, and the lifecycle overrides pause, resume and destroy the
 * WebView. URLs containing "luopan" take their own path: the URL is rewritten through CookieUtil,
 * the page's back callback closes the screen, and the back button never walks history. Subclasses
 * can pass the stored user info to page JavaScript with loadTokenJs, and can set the title from
 * any thread with setWebTitleStr.
 */
package com.wm.wmcommon.base;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.R;
import com.wm.wmcommon.util.CookieUtil;
import com.renronix.h5.WuWebView;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.util.StrUtil;

/**
 * 描       述：常用WebViewActivity
 */

public class BaseWebViewActivity extends BaseActivity {
    private static final String TAG = BaseWebViewActivity.class.getSimpleName();
    public static final String TAG_TTITLE = "tag_title";
    public static final String TAG_URL = "tag_url";
    public static final String TAG_BAR = "tag_bar";
    public static final String TAG_PORTRAIT = "tag_portrait";
    protected WuWebView mWebView;
    protected View mBack, mClose, mWebViewLay;

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        try {
            super.setRequestedOrientation(getIntent().getBooleanExtra(TAG_PORTRAIT, true) ?
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_base_webview;
    }

    @Override
    protected void initViews() {
        mWebView = $(R.id.common_web_view);
        mBack = $(R.id.back_image);
        mClose = $(R.id.close_view);
        mTitle = $(R.id.toolbar_title);
        mMore = $(R.id.toolbar_more);
        mWebViewLay = $(R.id.common_web_view_lay);
    }

    @Override
    protected void initData() {
        // With no title extra, the toolbar title view is handed to the WebView; otherwise the
        // extra is shown as a fixed title.
        if (StrUtil.isEmpty(getIntent().getStringExtra(TAG_TTITLE))) {
            mWebView.setTitleView(mTitle);
        } else {
            setTitleStr(getIntent().getStringExtra(TAG_TTITLE));
        }
        mWebView.setLoadFinish(new WuWebView.WebViewLoadInterface() {
            @Override
            public void onBack() {
                // In the WebView's back callback, luopan URLs close the activity outright. For
                // other URLs the close button is visible only while the WebView still has history,
                // so after one followed link canGoBack is true and the button appears.
                if (isLuopan()) {
                    finish();
                    return;
                }
                if (mWebView != null && mClose != null) {
                    mClose.setVisibility(mWebView.canGoBack() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onLoadFinish() {
            }
        });
    }

    private boolean isLuopan() {
        // True only when TAG_URL is non-empty and contains the substring "luopan"; the emptiness
        // check runs first, so a missing extra never reaches contains.
        return StrUtil.isNotEmpty(getIntent().getStringExtra(TAG_URL)) && getIntent().getStringExtra(TAG_URL).contains("luopan");
    }

    @Override
    protected void processLogic() {
        String url = getIntent().getStringExtra(TAG_URL);
        if (isLuopan()) {
            // For luopan URLs, the page loaded is whatever CookieUtil.setWebViewCookie(url)
            // returns, not the raw extra.
            url = CookieUtil.setWebViewCookie(url);
        }
        // When TAG_BAR is false, cookies are set through the context overload for the possibly
        // rewritten URL before it loads; a missing TAG_BAR counts as true and skips this step.
        if (!getIntent().getBooleanExtra(TAG_BAR, true)) CookieUtil.setWebViewCookie(this, url);
        mWebView.loadUrl(url);
    }

    @Override
    protected void bindListener() {
        bindClickListener(mBack, mClose);
    }

    @Override
    protected void onResume() {
        if (mWebView != null) {
            // Timers are resumed before super.onResume, mirroring onPause, where they are paused
            // before the superclass call.
            mWebView.resumeTimers();
            mWebView.onResume();
        }
        super.onResume();
    }

    protected void doGoBack() {
        if (mWebView == null) {
            return;
        }
        // History is walked back only for a non-empty, non-luopan URL with history left; an empty
        // URL, a luopan URL or the first page all finish the activity.
        if (StrUtil.isNotEmpty(getIntent().getStringExtra(TAG_URL)) &&
                !getIntent().getStringExtra(TAG_URL).contains("luopan") && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        if (mWebView != null) {
            mWebView.pauseTimers();
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The view is hidden and the load callback cleared before destroy, so onBack cannot
            // reach a destroyed WebView; the null check covers onDestroy arriving before
            // initViews.
            mWebView.setVisibility(View.GONE);
            mWebView.setLoadFinish(null);
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_image) {
            doGoBack();
        } else if (v.getId() == R.id.close_view) {
            finish();
        } else {
            super.onClick(v);
        }
    }

    /**
     * 加载json数据
     *
     * @param methodName 提供方法名
     */
    protected void loadTokenJs(final String methodName) {
        // The call is posted to the UI thread so it can be made from any thread. With methodName
        // "f" and stored user info, the page runs f({...json...}); with nothing stored, authJson
        // is empty and the call becomes f().
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {
                    mWebView.loadUrl("javascript:" + methodName + "(" + authJson() + ")");
                }
            }
        });
    }

    /**
     * 设置web界面标题
     */
    protected void setWebTitleStr(final String title) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setTitleStr(title);
            }
        });
    }

    /**
     * 提供用户基本信息
     *
     * @return json
     */
    protected String authJson() {
        // Prefers the object stored under "user_auth_info_byphone" and falls back to "login_user".
        // Whichever is found is serialized with Gson; if neither key holds a value, an empty
        // string is returned.
        Object userBaseInfo = Hawk.get("user_auth_info_byphone", null);
        if (userBaseInfo == null) {
            userBaseInfo = Hawk.get("login_user", null);
        }
        return userBaseInfo != null ? new Gson().toJson(userBaseInfo) : "";
    }
}
