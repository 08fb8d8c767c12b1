/*
 * A WebView with JavaScript and DOM storage enabled that forwards page finish, resource loads,
 * errors and window closes to the WebViewLoadInterface set by setLoadFinish. File inputs open a
 * picker through the host Activity, so the view's Context must be an Activity. Its
 * onActivityResult must pass request code 5174 results to mUploadMessageForAndroid5 and 5173
 * results to mUploadMessageForAndroid. Each of these hands the choice back to the page and clears
 * the pending callback.
 */
package com.renronix.whelper.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * DOS 网页：页面加载、资源、关闭、出错告诉 WebViewLoadInterface；选择文件经宿主 Activity 的
 * onActivityResult 交回页面。
 */
public class DosWebView extends WebView {

    public static final int FILECHOOSER_RESULTCODE = 5173;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 5174;

    /**
     * This stays null until setLoadFinish is called, and every forwarded event checks it, so
     * events before then are dropped.
     */
    private WebViewLoadInterface loadInterface;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessage5;

    public DosWebView(Context context) {
        this(context, null);
    }

    public DosWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (loadInterface != null) loadInterface.onLoadFinish(url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                if (loadInterface != null) loadInterface.onLoadResource(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (loadInterface != null) loadInterface.onLoadError(failingUrl);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                if (loadInterface != null) loadInterface.onLoadDestory(window.getUrl());
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
                // Any callback still pending is answered with null first, because WebView waits
                // for that answer before it will open another chooser.
                if (mUploadMessage5 != null) mUploadMessage5.onReceiveValue(null);
                mUploadMessage5 = filePathCallback;
                ((Activity) getContext()).startActivityForResult(params.createIntent(), FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
                return true;
            }

            /** Called by WebViews before Android 5 (not part of the public API there). */
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                // Asks for openable content of the accepted MIME type, or of any type when the
                // page gives none.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType(acceptType == null || acceptType.isEmpty() ? "*/*" : acceptType);
                ((Activity) getContext()).startActivityForResult(intent, FILECHOOSER_RESULTCODE);
            }
        });
    }

    public void setLoadFinish(WebViewLoadInterface loadInterface) {
        this.loadInterface = loadInterface;
    }

    /** The file chosen for the page's file input before Android 5. */
    public void mUploadMessageForAndroid(int requestCode, int resultCode, Intent intent) {
        if (mUploadMessage == null) return;
        // A cancel or an empty result hands back null. The field is then cleared so that a later
        // result cannot reach an old callback.
        mUploadMessage.onReceiveValue(intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData());
        mUploadMessage = null;
    }

    /** The files chosen for the page's file input. */
    public void mUploadMessageForAndroid5(Intent intent, int resultCode) {
        if (mUploadMessage5 == null) return;
        // The URI from getData is returned as a one-element array; a result without one answers
        // null.
        mUploadMessage5.onReceiveValue(intent == null || intent.getData() == null || resultCode != Activity.RESULT_OK
                ? null : new Uri[]{intent.getData()});
        mUploadMessage5 = null;
    }

    public interface WebViewLoadInterface {
        void onLoadFinish(String url);

        void onLoadResource(String url);

        void onLoadDestory(String url);

        void onLoadError(String url);
    }
}
