/*
 * Shows H5 pages in a WebView with JavaScript, DOM storage and wide viewport on. Setting a
 * WebViewClient keeps links loading inside this view, and that client reports each finished page
 * to loadFinish. The chrome client copies page titles to titleView unless they start with "http".
 * The back key walks back through this view's history before the host sees it.
 */
package com.renronix.h5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * Plain WebView for H5 pages and reports: JavaScript on, links stay inside, the page title goes to
 * the title view. The back key steps back through the page history and then tells onBack().
 */
public class WuWebView extends WebView {

    private TextView titleView;
    private WebViewLoadInterface loadFinish;

    public WuWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WuWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadFinish != null) loadFinish.onLoadFinish();
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title starting with "http", such as a bare URL, is skipped and the previous
                // text stays.
                if (titleView != null && title != null && !title.startsWith("http")) titleView.setText(title);
            }
        });
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    public void setLoadFinish(WebViewLoadInterface loadFinish) {
        this.loadFinish = loadFinish;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only while there is history: the view goes back and onBack is
        // told. On the first page the key falls through to super, so the host's normal back
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
            goBack();
            if (loadFinish != null) loadFinish.onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface WebViewLoadInterface {
        void onBack();

        void onLoadFinish();
    }
}
