/*
 * Hosts a page in an AgentWebView: initData reads the URL, optional cookie domain and optional
 * title from intent extras and sets cookies, then processLogic loads the URL. Error callbacks set
 * isError and swap the web view for the error view; the load-finish callback shows the page again
 * only while isError is clear, and the reload button clears it first. Fullscreen video is handled
 * by onShowCustomView and onHideCustomView, which move the video view into a black full-window
 * container, force landscape, and record the window flags they add in mFlags so they can be
 * cleared again. Back presses close video first, then walk web history, then finish.
 */
package com.wm.wmcommon.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.R;
import com.wm.wmcommon.util.CookieUtil;
import com.renronix.h5.AgentWebView;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.util.StrUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * 自定义webview Activity 基类
 */
public abstract class BaseAgentWebViewActivity extends BaseActivity implements AgentWebView.WebViewErrorInterface, AgentWebView.WebViewFileChooseInterface, AgentWebView.WebViewVideoInterface {
    private static final String TAG = "BaseAgentWebViewActivity";
    protected AgentWebView mWebView;
    protected FrameLayout mWebViewFl;                 //webview容器
    protected View mErrorView;                           //错误提示页面
    protected TextView mReloadTv;                          //点击重新加载
    protected String webUrl;                           //链接地址
    protected boolean isError = false;                      //加载出错标识
    private WebChromeClient.CustomViewCallback mCallback;                    //全屏播放回调接口
    /**
     * Each pair is (flag, 0), the mask and value used to clear that flag when video ends; the set
     * keeps a flag from being recorded twice.
     */
    private Set<Pair<Integer, Integer>> mFlags = new HashSet<Pair<Integer, Integer>>();    //屏幕标识
    private View mMoiveView = null;                          //当前视频view
    private ViewGroup mMoiveParentView = null;               //视频父容器

    @Override
    protected int loadLayoutId() {
        return R.layout.act_base_agent_webview;
    }

    @Override
    protected void initViews() {
        mTitle = (TextView) $(R.id.toolbar_title);
        mMore = (TextView) $(R.id.toolbar_more);
        mWebViewFl = (FrameLayout) $(R.id.webview_fl);
        mErrorView = $(R.id.ll_load_error);
        mReloadTv = (TextView) $(R.id.tv_reload);
        mWebView = (AgentWebView) $(R.id.common_web_view);
    }

    @Override
    protected void initData() {
        setMoreBg(R.drawable.home);
        webUrl = getIntent().getStringExtra("tag_url");
        // A non-empty cookie_domain extra selects the overload that takes the domain; otherwise
        // cookies are set from the URL alone.
        if (StrUtil.isNotEmpty(getIntent().getStringExtra("cookie_domain"))) {
            CookieUtil.setWebViewCookie(this, webUrl, getIntent().getStringExtra("cookie_domain"));
        } else {
            CookieUtil.setWebViewCookie(this, webUrl);
        }
        // With no title extra, mTitle is handed to the web view instead of being set here.
        if (StrUtil.isEmpty(getIntent().getStringExtra("tag_title"))) {
            mWebView.setTitleTv(mTitle);
        } else {
            setTitleStr(getIntent().getStringExtra("tag_title"));
        }
    }

    @Override
    protected void processLogic() {
        mWebView.loadUrl(webUrl);
    }

    @Override
    protected void bindListener() {
        if (mMore != null) {
            mMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        mWebView.setLoadFinish(new AgentWebView.WebViewLoadInterface() {
            @Override
            public void onLoadFinish() {
                // A finished load does not undo an error; the error view stays until the reload
                // click resets isError.
                if (!isError) {
                    showNormalPage();
                }
            }

            @Override
            public void onBack() {

            }
        });

        mWebView.setErroInterface(this);
        mWebView.setVideoInterface(this);
        mWebView.setFileChooseInterface(this);

        bindClickListener(mReloadTv);
    }

    /**
     * 加载出错，显示错误页
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        isError = true;
        showErrorPage();
    }

    /**
     * 加载出错，仅主页面出错时显示错误页
     */
    @Override
    public void onReceivedError(WebView view, boolean isMainFrame) {
        // This overload acts only on API 21 and above, and only for the main frame, so failing
        // sub-resources keep the page visible.
        if (Build.VERSION.SDK_INT >= 21) {
            if (isMainFrame) {
                // 这里仅对主页面的错误进行修改
                isError = true;
                showErrorPage();
            }
        }
    }

    protected void showErrorPage() {
        if (mErrorView != null) {
            mErrorView.setVisibility(View.VISIBLE);
        }
        mWebView.setVisibility(View.GONE);
    }

    protected void showNormalPage() {
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
        mWebView.setVisibility(View.VISIBLE);
    }

    /**
     * 打开文件浏览器
     */
    @Override
    public void openFileChooserImplForAndroidLow(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * 打开文件浏览器
     */
    @Override
    public void openFileChooserImplForAndroid5(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * 接收文件浏览器返回值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed on so the web view can deliver the chosen file for the request code
        // it started in openFileChooserImpl.
        mWebView.onFileChooseResult(requestCode, resultCode, data);
    }

    /**
     * 进入视频全屏播放
     */
    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (isFinishing()) return;

        Window window = getWindow(); // 当前Activity的Window对象

        // Only flags not already set are recorded, so hiding the video clears just the ones this
        // method added; the scanning subclass already sets keep-screen-on, so nothing is recorded
        // for it and the screen stays on afterwards.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) == 0) {// 添加常亮标志，并记录以便退出时恢复
            Pair<Integer, Integer> keepScreen = new Pair<>(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 0);
            window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            mFlags.add(keepScreen);
        }

        if (Build.VERSION.SDK_INT >= 11) {
            // 添加硬件加速标志，并记录以便退出时恢复
            if ((window.getAttributes().flags &
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) == 0) {
                Pair<Integer, Integer> hardwareAccel = new Pair<Integer, Integer>(WindowManager.
                        LayoutParams.FLAG_HARDWARE_ACCELERATED, 0);
                window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
                mFlags.add(hardwareAccel);
            }
        }

        // While a video is already showing, the new view is refused at once by reporting it
        // hidden; the flags above are still recorded in that case.
        if (mMoiveView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // 设置activity为横屏
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
        // 隐藏WebView
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
        }
        // 初始化容器为视频播放准备一个容器，该容器占满全屏，铺在当前的Activity第一层
        if (mMoiveParentView == null) {
            FrameLayout decor = (FrameLayout) getWindow().getDecorView();
            mMoiveParentView = new FrameLayout(this);
            mMoiveParentView.setBackgroundColor(android.graphics.Color.BLACK);
            decor.addView(mMoiveParentView);
        }
        mCallback = callback;
        // 把带有视频相关的view添加到容器mMoiveParentView，并把全屏的容器显示
        mMoiveView = view;
        mMoiveParentView.addView(mMoiveView);
        mMoiveParentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHideCustomView() {
        if (mMoiveView == null) {
            return;
        }
        // Resume default flags
        if (!mFlags.isEmpty()) {
            for (Pair<Integer, Integer> flag : mFlags) {
                // setFlags(value, mask) with value 0 clears only the masked bit, e.g. the pair
                // (FLAG_KEEP_SCREEN_ON, 0) becomes setFlags(0, FLAG_KEEP_SCREEN_ON).
                getWindow().setFlags(flag.second, flag.first);
            }
            mFlags.clear();
        }
        mMoiveView.setVisibility(View.GONE);
        if (mMoiveParentView != null && mMoiveView != null) {
            mMoiveParentView.removeView(mMoiveView);
        }
        if (mMoiveParentView != null) {
            mMoiveParentView.setVisibility(View.GONE);
        }
        // 告诉网页横屏放大结束
        if (mCallback != null) {
            // Tells the page that fullscreen playback has ended.
            mCallback.onCustomViewHidden();
        }
        // 设置activity回到竖屏
        try {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
        // Clearing the view makes isVideoState false, so the next onShowCustomView is accepted.
        mMoiveView = null;
        if (mWebView != null) {
            mWebView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isVideoState() {
        return mMoiveView != null;
    }

    @Override
    protected void onResume() {
        if (mWebView != null) {
            // Timers are resumed here and paused in onPause so page scripts stop running while the
            // activity is in the background.
            mWebView.resumeTimers();
            mWebView.onResume();
        }
        super.onResume();
    }

    protected void doGoBack() {
        if (mWebView != null) {
            // Goes back in web history only when webUrl is non-empty, does not contain "luopan"
            // and history exists; in every other case the activity finishes.
            if (StrUtil.isNotEmpty(webUrl) && !webUrl.contains("luopan") && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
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

    /**
     * 横屏时全屏，竖屏时退出全屏
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the status bar for fullscreen viewing; portrait brings it back.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    /**
     * 释放WebView资源
     */
    @Override
    protected void onDestroy() {
        // The listener is removed and the view detached from its parent before destroy; any
        // exception is logged so super.onDestroy still runs, and mWebView is set to null for the
        // null checks elsewhere.
        if (mWebView != null) {
            try {
                mWebView.setVisibility(View.GONE);
                mWebView.setLoadFinish(null);
                if (mWebView.getParent() != null){
                    ((ViewGroup)mWebView.getParent()).removeView(mWebView);
                }
                mWebView.stopLoading();
                mWebView.getSettings().setJavaScriptEnabled(false);
                mWebView.clearHistory();
                mWebView.clearView();
                mWebView.removeAllViews();
                mWebView.destroy();
            } catch (Exception e) {
                LogManager.e(TAG, e.toString());
            }
        }
        mWebView = null;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            doGoBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.back_image){
            doGoBack();
        }else if(v.getId()==R.id.tv_reload){
            isError = false;
            mWebView.reload();
        }else{
            super.onClick(v);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves fullscreen video, then walks web history and notifies the load
        // listener's onBack, and only then falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && isVideoState()) {
            onHideCustomView();
            return true;
        }
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            if (mWebView.getLoadFinish() != null){
                mWebView.getLoadFinish().onBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //调用页面的JS方法，传入用户身份信息
    protected void loadTokenJs(final String method){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {
                    // Builds a script call with the auth JSON as its argument, e.g. method
                    // "setToken" with {"id":1} gives javascript:setToken({"id":1}); with no stored
                    // auth it becomes setToken().
                    mWebView.loadUrl("javascript:" + method + "(" + authJson() + ")");
                }
            }
        });
    }

    protected void setWebTitleStr(final String title) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setTitleStr(title);
            }
        });
    }

    protected String authJson(){
        // Phone login info is preferred and login_user is the fallback; when neither is stored the
        // result is an empty string rather than JSON.
        Object obj = Hawk.get("user_auth_info_byphone", null);
        if(obj == null){
            obj = Hawk.get("login_user", null);
        }
        return obj != null ? new Gson().toJson(obj) : "";
    }
}
