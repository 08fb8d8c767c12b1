/*
 * Hosts H5 pages in a WebView that has a two-way JavaScript bridge, a title view, a progress bar
 * and hooks for the hosting screen. init turns on JavaScript and DOM storage, lays a 2dp
 * horizontal progress bar over the page, exposes one Bridge object as window._dsbridge and
 * installs both clients. A page call enters Bridge.call on a background thread, not the main
 * thread. call() then looks up the target object by namespace in javaScriptNamespaceInterfaces and
 * invokes its annotated method by reflection. Every script going back to the page, including later
 * async answers, passes through evaluate(), which posts to the main looper. Calls toward the page
 * go out through callHandler, which parks the OnReturnValue in handlerMap under a numeric id until
 * the page's returnValue arrives; file-chooser callbacks wait in uploadMessage or uploadMessages
 * until the host forwards its activity result to onFileChooseResult.
 */
package com.renronix.h5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renronix.h5.jsbridge.CompletionHandler;
import com.renronix.h5.jsbridge.OnReturnValue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * WebView for the H5 modules, with a JS bridge (DSBridge style):
 * <ul>
 * <li>page to app: {@code _dsbridge.call("ns.method", '{"data":..., "_dscbstub":"cb"}')} runs the
 * {@link JavascriptInterface} method of the object added under namespace ns (no namespace: "").
 * A method {@code (Object)} answers at once with {@code {"code":0,"data":...}}; a method
 * {@code (Object, CompletionHandler)} answers later by calling the page function cb.</li>
 * <li>app to page: {@link #callHandler} calls {@code window._handleMessageFromNative(
 * {"method":..., "callbackId":n, "data":"[args]"})}; the page returns through
 * {@code _dsb.returnValue} with {"id":n, "data":..., "complete":true}.</li>
 * </ul>
 * Also: page title into a TextView, a thin progress bar, load/error/video/file-chooser callbacks.
 */
public class AgentWebView extends WebView {

    /**
     * Request codes handed to fileChooseInterface and matched again in onFileChooseResult. The
     * host must pass back the requestCode it received unchanged, and the two values must differ so
     * the two pending callbacks stay apart.
     */
    public static final int FILE_CHOOSER_REQUEST_LOW = 0x5101;
    public static final int FILE_CHOOSER_REQUEST_5 = 0x5102;
    private static final String BRIDGE_NAME = "_dsbridge";

    /**
     * Maps a namespace (the part of "ns.method" before the last dot, or "") to the object whose
     * annotated methods the page may call. It is a concurrent map because bridge calls read it on
     * a background thread while the app adds or removes entries.
     */
    private final Map<String, Object> javaScriptNamespaceInterfaces = new ConcurrentHashMap<>();
    /**
     * Pending callHandler answers, keyed by callback id. An entry leaves only when a returnValue
     * marked complete arrives, so a handler whose page never answers stays here.
     */
    private final Map<Integer, OnReturnValue> handlerMap = new ConcurrentHashMap<>();
    /**
     * Every outgoing script and every OnReturnValue callback is posted here, because
     * evaluateJavascript belongs on the main thread and bridge calls arrive on another thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Pre-incremented before use, so the first id is 1. A page reply with no id reads as 0 and
     * therefore matches no handler.
     */
    private int callID = 0;

    private TextView titleTv;
    private ProgressBar progressBar;
    private boolean showProgressBar = true;
    private WebViewLoadInterface loadFinish;
    private WebViewErrorInterface erroInterface;
    private WebViewVideoInterface videoInterface;
    private WebViewFileChooseInterface fileChooseInterface;
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessages;

    public AgentWebView(Context context) {
        this(context, null);
    }

    public AgentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Added as a child of the WebView at x=0, y=0 with WebView.LayoutParams (width, height, x,
        // y), so the bar sits on top of the page content.
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // Converts 2dp to pixels for the current screen; for example, a density of 3.0 gives a bar
        // 6 px high.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));

        // The bridge's own helpers (hasNativeMethod, returnValue) live under namespace "_dsb".
        // Adding another object under "_dsb" would replace them and callHandler replies would no
        // longer reach handlerMap.
        javaScriptNamespaceInterfaces.put("_dsb", new InnerJavascriptInterface());
        // super is used so that only Bridge is injected into the page. Every other object is
        // reached through the namespace map and is never exposed to the page directly.
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
        setWebViewClient(new AgentWebViewClient());
        setWebChromeClient(new AgentChromeClient());
    }

    /**
     * Adds the bridge methods of object under namespace (null = no namespace).
     */
    public void addJavascriptObject(Object object, String namespace) {
        // null and "" name the same root namespace. ConcurrentHashMap rejects null keys and
        // values, so a null namespace is mapped to "" and a null object is ignored rather than
        // stored.
        if (namespace == null) namespace = "";
        if (object != null) javaScriptNamespaceInterfaces.put(namespace, object);
    }

    public void removeJavascriptObject(String namespace) {
        if (namespace == null) namespace = "";
        javaScriptNamespaceInterfaces.remove(namespace);
    }

    /**
     * Calls the page's handler method with args (null = none); handler gets its return value.
     */
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        // An id is taken even when handler is null, so the page still gets a callbackId; its reply
        // then finds no entry and is dropped in returnValue.
        final int id = ++callID;
        if (handler != null) handlerMap.put(id, handler);
        JSONObject message = new JSONObject();
        try {
            message.put("method", method);
            message.put("callbackId", id);
            // The args travel as a JSON string inside the message, not as a nested array. For
            // example, args {1, "a"} give "data":"[1,\"a\"]", which the page must parse itself.
            message.put("data", new Gson().toJson(args == null ? new Object[0] : args));
        } catch (JSONException e) {
            return;
        }
        // The && guard makes this a no-op on pages that have not loaded the page-side bridge
        // script.
        evaluate("window._handleMessageFromNative&&window._handleMessageFromNative(" + message + ")");
    }

    public void setTitleTv(TextView titleTv) {
        this.titleTv = titleTv;
    }

    /**
     * Turning the bar off hides it at once. Turning it on again shows nothing until the next
     * onPageStarted or progress change.
     */
    public void isShowProgressBar(boolean show) {
        this.showProgressBar = show;
        if (!show) progressBar.setVisibility(GONE);
    }

    public void setLoadFinish(WebViewLoadInterface loadFinish) {
        this.loadFinish = loadFinish;
    }

    public WebViewLoadInterface getLoadFinish() {
        return loadFinish;
    }

    public void setErroInterface(WebViewErrorInterface erroInterface) {
        this.erroInterface = erroInterface;
    }

    public void setVideoInterface(WebViewVideoInterface videoInterface) {
        this.videoInterface = videoInterface;
    }

    public void setFileChooseInterface(WebViewFileChooseInterface fileChooseInterface) {
        this.fileChooseInterface = fileChooseInterface;
    }

    /**
     * Hands the chooser's result (from the host's onActivityResult) to the page.
     */
    public void onFileChooseResult(int requestCode, int resultCode, Intent data) {
        // Each branch acts only while its callback is pending, and clears the callback after one
        // delivery, so a later result with the same code is ignored.
        if (requestCode == FILE_CHOOSER_REQUEST_5 && uploadMessages != null) {
            uploadMessages.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            uploadMessages = null;
        } else if (requestCode == FILE_CHOOSER_REQUEST_LOW && uploadMessage != null) {
            // The single-Uri callback gets null when the chooser was cancelled or returned no
            // intent, which tells the page that no file was picked.
            uploadMessage.onReceiveValue(data == null || resultCode != Activity.RESULT_OK ? null : data.getData());
            uploadMessage = null;
        }
    }

    /**
     * Posting rather than calling directly lets this run from bridge threads. The script runs only
     * after whatever is already queued on the main thread.
     */
    private void evaluate(final String script) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }

    /**
     * Runs a bridge call from the page; returns the answer as JSON.
     */
    private String call(String methodName, String argStr) {
        // code -1 is the answer for an unknown namespace, a missing method, bad JSON or a thrown
        // exception. Only a found and invoked method sets code 0.
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            String namespace = "";
            // The split is at the last dot, so "a.b.c" means method c in namespace "a.b", and "c"
            // alone means namespace "".
            int dot = methodName.lastIndexOf('.');
            if (dot >= 0) {
                namespace = methodName.substring(0, dot);
                methodName = methodName.substring(dot + 1);
            }
            Object target = javaScriptNamespaceInterfaces.get(namespace);
            if (target == null) return ret.toString();
            // argStr must be a JSON object when present. Its "data" value is passed as it stands
            // (JSONObject, JSONArray, String, Number, Boolean or null), so bridge methods take
            // Object and cast it themselves.
            JSONObject args = argStr == null || argStr.isEmpty() ? new JSONObject() : new JSONObject(argStr);
            Object data = args.opt("data");
            // JSON null becomes Java null; a missing "data" key also gives null through opt.
            if (data == JSONObject.NULL) data = null;
            // Without "_dscbstub" the callback is null, and every answer from an async method is
            // then discarded.
            final String callback = args.optString("_dscbstub", null);
            // The async signature (Object, CompletionHandler) is tried first, so when a class has
            // both forms under one name, the async one is the one that runs.
            Method method = findMethod(target.getClass(), methodName, true);
            if (method != null) {
                // setAccessible allows the invoke even when the method's declaring class is not
                // public, such as a private nested or anonymous object.
                method.setAccessible(true);
                // The immediate reply only acknowledges the call with code 0; the actual values
                // reach the page later through this handler.
                method.invoke(target, data, new CompletionHandler<Object>() {
                    @Override
                    public void complete(Object returnValue) {
                        answer(returnValue, true);
                    }

                    @Override
                    public void complete() {
                        answer(null, true);
                    }

                    @Override
                    public void setProgressData(Object value) {
                        answer(value, false);
                    }

                    // Calls the page's global callback with the value. For example, callback "cb1"
                    // with value 5 and complete=true gives try{cb1(5);delete
                    // window.cb1;}catch(e){}. setProgressData keeps the global for further
                    // updates, while complete removes it, so any answer after completion fails
                    // silently inside the catch.
                    private void answer(Object value, boolean complete) {
                        if (callback == null) return;
                        String script = "try{" + callback + "(" + toJsonValue(value) + ");"
                                + (complete ? "delete window." + callback + ";" : "") + "}catch(e){}";
                        evaluate(script);
                    }
                });
                ret.put("code", 0);
                return ret.toString();
            }
            // If there is no async form, the one-argument sync form is used and its return value
            // goes straight into the reply.
            method = findMethod(target.getClass(), methodName, false);
            if (method == null) return ret.toString();
            method.setAccessible(true);
            Object value = method.invoke(target, data);
            ret.put("code", 0);
            // A null result is sent as "data":"" rather than JSON null. Other values are
            // serialized and then re-parsed, so the reply holds a real JSON value: a String "x"
            // becomes the string x, and a plain object becomes a nested JSON object.
            ret.put("data", value == null ? "" : new JSONTokener(toJsonValue(value)).nextValue());
        } catch (Exception e) {
            // Any failure, including an exception thrown inside the bridge method (wrapped by
            // invoke), is logged, and the reply keeps code -1.
            e.printStackTrace();
        }
        return ret.toString();
    }

    private static Method findMethod(Class<?> cls, String name, boolean async) {
        try {
            Method method = async ? cls.getMethod(name, Object.class, CompletionHandler.class)
                    : cls.getMethod(name, Object.class);
            return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /**
     * JSONObject and JSONArray are written through their own toString, because Gson would
     * serialize their internal fields. Everything else goes through Gson, so a String comes out as
     * a quoted JSON string.
     */
    private static String toJsonValue(Object value) {
        if (value == null) return "null";
        if (value instanceof JSONObject || value instanceof JSONArray) return value.toString();
        return new Gson().toJson(value);
    }

    /**
     * The only object injected into the page. Its one method runs on the WebView's background
     * thread and forwards to call().
     */
    private class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            return AgentWebView.this.call(methodName, argStr);
        }
    }

    /**
     * Bridge methods of the bridge itself (namespace "_dsb").
     */
    private class InnerJavascriptInterface {
        @JavascriptInterface
        public boolean hasNativeMethod(Object args) throws JSONException {
            JSONObject json = (JSONObject) args;
            String name = json.getString("name");
            String namespace = "";
            int dot = name.lastIndexOf('.');
            if (dot >= 0) {
                namespace = name.substring(0, dot);
                name = name.substring(dot + 1);
            }
            Object target = javaScriptNamespaceInterfaces.get(namespace);
            if (target == null) return false;
            String type = json.optString("type", "all");
            boolean async = findMethod(target.getClass(), name, true) != null;
            boolean sync = findMethod(target.getClass(), name, false) != null;
            return "asyn".equals(type) ? async : "syn".equals(type) ? sync : async || sync;
        }

        @SuppressWarnings("unchecked")
        @JavascriptInterface
        public void returnValue(final Object args) {
            final JSONObject json = (JSONObject) args;
            final int id = json.optInt("id");
            final OnReturnValue handler = handlerMap.get(id);
            if (handler == null) return;
            final Object data = json.opt("data");
            // complete defaults to true. A reply with complete=false keeps the handler, so several
            // values can arrive under the same id.
            if (json.optBoolean("complete", true)) handlerMap.remove(id);
            // The handler runs on the main thread; by then a complete reply has already removed
            // its entry.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handler.onValue(data == JSONObject.NULL ? null : data);
                }
            });
        }
    }

    private class AgentWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The bar appears on page start only while it is enabled.
            if (showProgressBar) progressBar.setVisibility(VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Finishing a page always hides the bar, whatever the last progress value was.
            progressBar.setVisibility(GONE);
            if (loadFinish != null) loadFinish.onLoadFinish();
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            // The history changed: hosts show their close button or tab bar by canGoBack().
            if (loadFinish != null) loadFinish.onBack();
        }

        /**
         * On newer platforms, the super call in the request-based overload below also routes
         * main-frame errors here, so a host can receive both overloads for one failure.
         */
        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (erroInterface != null) erroInterface.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only the main-frame flag is passed on, which lets the host tell a failed page apart
            // from a failed sub-resource.
            if (erroInterface != null) erroInterface.onReceivedError(view, request.isForMainFrame());
        }
    }

    private class AgentChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressBar.setProgress(newProgress);
            // The bar shows only while enabled and below 100, so reaching 100 hides it even before
            // onPageFinished.
            progressBar.setVisibility(showProgressBar && newProgress < 100 ? VISIBLE : GONE);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Titles starting with "http", such as a bare URL, are skipped, and the view keeps its
            // previous text.
            if (titleTv != null && title != null && !title.startsWith("http")) titleTv.setText(title);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Without a videoInterface, the fullscreen request is refused at once through
            // onCustomViewHidden, so the page does not wait for a view that never appears.
            if (videoInterface != null) {
                videoInterface.onShowCustomView(view, callback);
            } else {
                callback.onCustomViewHidden();
            }
        }

        @Override
        public void onHideCustomView() {
            if (videoInterface != null) videoInterface.onHideCustomView();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
            // Returning false leaves the request to the WebView. An earlier callback still waiting
            // is answered with null before the new one is stored, so each callback is answered
            // exactly once.
            if (fileChooseInterface == null) return false;
            if (uploadMessages != null) uploadMessages.onReceiveValue(null);
            uploadMessages = filePathCallback;
            // createIntent builds the chooser intent from the page's accept types. The host starts
            // it and forwards the result to onFileChooseResult with this request code.
            fileChooseInterface.openFileChooserImplForAndroid5(params.createIntent(), FILE_CHOOSER_REQUEST_5);
            return true;
        }

        /**
         * Called by WebViews before Android 5 (not part of the public API there).
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // Has no @Override because it is not public API before Android 5. Without an interface
            // the callback is answered with null at once, so the page's file input is not left
            // waiting.
            if (fileChooseInterface == null) {
                uploadMsg.onReceiveValue(null);
                return;
            }
            uploadMessage = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(acceptType == null || acceptType.isEmpty() ? "*/*" : acceptType);
            fileChooseInterface.openFileChooserImplForAndroidLow(intent, FILE_CHOOSER_REQUEST_LOW);
        }
    }

    /**
     * onBack fires from doUpdateVisitedHistory on every history change, not only on back
     * navigation.
     */
    public interface WebViewLoadInterface {
        void onLoadFinish();

        void onBack();
    }

    public interface WebViewErrorInterface {
        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

        void onReceivedError(WebView view, boolean isMainFrame);
    }

    public interface WebViewVideoInterface {
        void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

        void onHideCustomView();

        boolean isVideoState();
    }

    /**
     * The host must start the given intent for a result with the given requestCode, then pass the
     * result to onFileChooseResult.
     */
    public interface WebViewFileChooseInterface {
        void openFileChooserImplForAndroidLow(Intent intent, int requestCode);

        void openFileChooserImplForAndroid5(Intent intent, int requestCode);
    }
}
