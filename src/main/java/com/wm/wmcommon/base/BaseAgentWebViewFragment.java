/*
 * Hosts an AgentWebView in a fragment that loads the page named by the "tag_url" argument, sets
 * its cookies first, and fills the toolbar title either from a fixed argument or through the web
 * view. BaseFragment runs initViews, initData, bindListener and processLogic in that order, so
 * arguments and cookies are in place before processLogic loads the URL. Error callbacks set
 * isError and show an error view over the page; a reload click clears it. The fragment also opens
 * file choosers for the page, moves page video into a black fullscreen layer on the window's decor
 * view, and pauses, resumes and destroys the web view with the fragment's lifecycle.
 */
package com.wm.wmcommon.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.R;
import com.wm.wmcommon.util.CookieUtil;
import com.renronix.h5.AgentWebView;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.util.StrUtil;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseAgentWebViewFragment extends BaseFragment implements AgentWebView.WebViewErrorInterface,AgentWebView.WebViewFileChooseInterface, AgentWebView.WebViewVideoInterface {

    /**
     * Starts as an empty Bundle, so lookups return null rather than failing when the fragment was
     * created without arguments.
     */
    private Bundle arguments = new Bundle();
    protected Toolbar mToolbar;
    protected View mBack;
    protected View mClose;
    protected TextView mTitle;
    protected TextView mMore;

    protected View mWebViewLay;
    protected FrameLayout mWebViewFl;
    protected AgentWebView mWebView;
    protected View mErrorView;  //自定义错误页面，防止加载失败时webview是空白页
    protected TextView mReloadTv;
    /**
     * Set true by either error callback and reset only by the reload click; while true, a finished
     * load keeps the error view showing instead of the blank page.
     */
    protected boolean isError = false;

    private WebChromeClient.CustomViewCallback mCallback;// 视频全屏参数
    // 进入全屏时新加的窗口标志，退出时恢复
    private Set<Pair<Integer, Integer>> mFlags = new HashSet<>();
    private View mMoiveView = null;// 全屏View
    /**
     * Created once, on the first fullscreen request, then hidden and reused for later ones.
     */
    private ViewGroup mMoiveParentView = null;// 全屏View的父布局
    private static final String TAG = "BaseAgentWebViewFragment";


    @Override
    protected int loadLayoutId() {
        return R.layout.act_base_agent_webview;
    }

    @Override
    protected void initViews() {
        mBack = $(R.id.back_image);
        mClose = $(R.id.close_view);
        mTitle = $(R.id.toolbar_title);
        mMore = $(R.id.toolbar_more);

        mWebViewLay = $(R.id.common_web_view_lay);
        mWebViewFl = $(R.id.webview_fl);
        mErrorView = $(R.id.ll_load_error);
        mReloadTv = $(R.id.tv_reload);
        mWebView = $(R.id.common_web_view);
    }


    @Override
    protected void initData() {
        initToolbar();
        if (getArguments() != null) {
            arguments = getArguments();
        }
        String url = arguments.getString("tag_url");

        // With a "cookie_domain" argument the cookie is set for that domain; otherwise only the
        // URL is passed.
        if (StrUtil.isNotEmpty(arguments.getString("cookie_domain"))) {
            CookieUtil.setWebViewCookie(getContext(), url, arguments.getString("cookie_domain"));
        } else {
            CookieUtil.setWebViewCookie(getContext(),url);
        }

        // An empty "tag_title" hands mTitle to the web view; otherwise the argument text is shown
        // as a fixed title.
        if (StrUtil.isEmpty(arguments.getString("tag_title"))) {
            mWebView.setTitleTv(mTitle);
        } else if (mTitle != null) {
            mTitle.setText(arguments.getString("tag_title"));
        }
    }

    /**
     * Runs from initData, after initViews has already looked up the title and more views; they are
     * looked up again only when the layout has a toolbar.
     */
    protected void initToolbar() {
        mToolbar = $(R.id.toolbar);
        if (mToolbar != null) {
            mTitle = $(R.id.toolbar_title);
            mMore = $(R.id.toolbar_more);
        }
    }

    @Override
    protected void processLogic() {
        String url = arguments.getString("tag_url");
        mWebView.loadUrl(url);

    }

    @Override
    protected void bindListener() {

        mWebView.setLoadFinish(new AgentWebView.WebViewLoadInterface() {
            @Override
            public void onLoadFinish() {
                if (!isError){
                    showNormalPage();
                }
            }

            @Override
            public void onBack() {
                if (mWebView != null && mClose != null) {
                    // The close view shows only while the web view has history to go back through.
                    mClose.setVisibility(mWebView.canGoBack() ? View.VISIBLE : View.GONE);
                }
            }
        });
        mWebView.setErroInterface(this);
        mWebView.setVideoInterface(this);
        mWebView.setFileChooseInterface(this);

        bindClickListener(mBack,mClose,mReloadTv);
    }


    @Override
    public void onReceivedError(WebView view, int errorCode, String description,String failingUrl) {
        isError = true;
        showErrorPage();
    }

    @Override
    public void onReceivedError(WebView view, boolean isErr) {
        // Only acts on Lollipop and later, and only when the web view passes true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP&&isErr) {
            isError = true;
            showErrorPage();
        }
    }

    /**
     * 显示错误页面
     */
    public void  showErrorPage(){
        if (mErrorView!=null){
            mErrorView.setVisibility(View.VISIBLE);
        }
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
        }
    }
    /**
     * 显示正常页面
     */
    public void  showNormalPage(){
        if (mErrorView!=null){
            mErrorView.setVisibility(View.GONE);
        }
        if (mWebView != null) {
            mWebView.setVisibility(View.VISIBLE);
        }
    }


    // 5.0以下，回调--包含方法1
    @Override
    public void openFileChooserImplForAndroidLow(Intent intent,int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    // 5.0以上，回调--包含方法2
    @Override
    public void openFileChooserImplForAndroid5(Intent intent,int requestCode) {
        startActivityForResult(intent, requestCode);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on, whatever its request code, so the web view must pick out the
        // one that belongs to its chooser.
        mWebView.onFileChooseResult(requestCode,resultCode,data);
    }



    // ////////////////////////////////////////////以下为处理播放视频
    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        if(getActivity().isFinishing()){
            return;
        }
        final Window window = getActivity().getWindow();
        // Keep-screen-on is added only if the window lacks it, and recorded so onHideCustomView
        // clears just what was added here.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) == 0) {
            Pair<Integer, Integer> flag = new Pair<>(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 0);
            window.setFlags(flag.first, flag.first);
            mFlags.add(flag);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) == 0) {
                Pair<Integer, Integer> flag = new Pair<>(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, 0);
                window.setFlags(flag.first, flag.first);
                mFlags.add(flag);
            }
        }
        // If a video is already fullscreen, the new view is refused by telling its callback it is
        // hidden. The window flags above have already been applied by this point.
        if (mMoiveView != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        try {
            // A failed orientation request is logged and fullscreen goes on in the current
            // orientation.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }

        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
        }
        if (mMoiveParentView == null) {
            // Assumes the decor view is a FrameLayout; the black container fills it and covers the
            // page.
            FrameLayout decorView = (FrameLayout) getActivity().getWindow().getDecorView();
            mMoiveParentView = new FrameLayout(getActivity());
            mMoiveParentView.setBackgroundColor(Color.BLACK);
            decorView.addView(mMoiveParentView);
        }
        mCallback = customViewCallback;
        mMoiveView = view;
        mMoiveParentView.addView(view);
        mMoiveParentView.setVisibility(View.VISIBLE);
    }

    /**
     * 退出全屏，由于播放视频时，强制横屏，需要强制的竖屏
     */
    @Override
    public void onHideCustomView() {
        if (mMoiveView == null) {
            return;
        }
        if (!mFlags.isEmpty()) {
            for (Pair<Integer, Integer> flag : mFlags) {
                // setFlags(0, flag) clears only the bit named by the mask, leaving every other
                // window flag as it was.
                getActivity().getWindow().setFlags(flag.second, flag.first);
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
        if (mCallback != null) {
            // Tells the web view's player that fullscreen has ended.
            mCallback.onCustomViewHidden();
        }
        try {
            // Portrait is requested only if it is not already the requested orientation; failures
            // are logged.
            if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
        // Cleared last so isVideoState reports false only once the teardown above is done.
        mMoiveView = null;
        if (mWebView != null) {
            mWebView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean isVideoState() {
        return mMoiveView != null;
    }
    // ////////////////////////////////////////////以上为处理播放视频////////////////////////////////////////////


    @Override
    public void onResume() {
        if (mWebView != null) {
            // pauseTimers and resumeTimers act on the JavaScript timers of every WebView in the
            // process, not only this one.
            mWebView.resumeTimers();
            mWebView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mWebView != null) {
            mWebView.pauseTimers();
            mWebView.onPause();
        }
        super.onPause();
    }


    @Override
    public void onDestroy() {
        if (mWebView != null) {
            try {
                mWebView.setVisibility(View.GONE);
                // The load listener is removed first so no callback reaches this fragment while
                // the web view is being torn down.
                mWebView.setLoadFinish(null);
                if(mWebView.getParent() != null){
                    ((ViewGroup)mWebView.getParent()).removeView(mWebView);
                }
                mWebView.stopLoading();
                mWebView.getSettings().setJavaScriptEnabled(false);
                mWebView.clearHistory();
                mWebView.clearView();
                mWebView.removeAllViews();
                // Any failure in these steps is logged and the reference is still cleared, which
                // makes the other null checks skip the web view after destroy.
                mWebView.destroy();
            } catch (Exception e) {
                LogManager.e(TAG, e.toString());
            }
            mWebView = null;
        }

        super.onDestroy();
    }


    @Override
    protected void onClick(View view, int id) {
        if (id == R.id.back_image) {
            doGoBack();
        } else if(id==R.id.tv_reload){
            // The flag is cleared before reloading so that the next finished load shows the page
            // again.
            isError = false;
            mWebView.reload();
        }else {
            // Any other id, the close view included, reaches BaseFragment's empty handler unless a
            // subclass overrides this method.
            super.onClick(view, id);
        }
    }

    /**
     * Returns the bundle actually in use: the fragment's arguments, or the empty default when none
     * were given.
     */
    public Bundle getMyArguments() {
        return arguments;
    }


    protected void doGoBack() {
        if (null != mWebView) {
            // While a video is fullscreen, back only exits fullscreen and does no page navigation.
            if(isVideoState()){
                onHideCustomView();
                return;
            }
            // Back navigation runs only when "tag_url" is non-empty and does not contain "luopan",
            // and only if history exists; otherwise the press does nothing here.
            if ( StrUtil.isNotEmpty(arguments.getString("tag_url")) && !arguments.getString("tag_url").contains("luopan")) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
            }
        }
    }

    protected void loadTokenJs(String functionName) {
        if (mWebView != null) {
            // The auth data is passed as the function's single argument; for example, with
            // functionName "setToken" and nothing stored, the call becomes
            // "javascript:setToken()".
            mWebView.loadUrl("javascript:" + functionName + "(" + authJson() + ")");
        }
    }

    protected String authJson() {
        // The first key is checked before the second; an empty string is returned when neither
        // holds a value, and anything found is serialized with Gson.
        Object o = Hawk.get("user_auth_info_byphone", null);
        if (o == null) {
            o = Hawk.get("login_user", null);
        }
        return o == null ? "" : new Gson().toJson(o);
    }

}
