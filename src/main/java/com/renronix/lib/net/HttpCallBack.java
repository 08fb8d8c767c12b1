/*
 * Callback for okhttp-utils requests that parses a common response envelope. onBefore shows the
 * loading view. parseNetworkResponse checks the HTTP status and the envelope code, then turns data
 * into T with Gson using the subclass's type argument. onResponse and onError record the outcome
 * and pass it to the overridable hooks, and onAfter hides the loading view and calls onFinish.
 * Errors become a message plus a code in mErrorCode, which showError uses to choose a dialog, a
 * toast or nothing. The view is held weakly, so a collected view is skipped.
 */
package com.renronix.lib.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.orhanobut.hawk.Hawk;
import com.renronix.lib.log.LogManager;
import com.zhy.http.okhttp.callback.Callback;

import org.json.JSONObject;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HttpUtil 的请求回调。应答为 {code, msg|message, data}：code 为 "0000" 或 "100" 时成功，data 按
 * 子类的泛型参数（如匿名类 new HttpCallBack&lt;Foo&gt;(...){}）解析，无泛型参数或 Void 时为 null。
 * 成功：onSuccessWithNull(data)，data 非空时默认再交给 onSuccess。失败：onError(msg)，默认交给
 * showError(msg, code) 提示。最后 onFinish。
 */
public abstract class HttpCallBack<T> extends Callback<T> {

    private static final String TAG = "HttpCallBack";
    /** 网络不通、超时等 */
    public static final String CODE_NET = "-2";
    /**
     * Used when the envelope has no code or an unexpected exception occurs.
     */
    private static final String CODE_UNKNOWN = "0101";
    /**
     * Used when the body, or data for the target type, is not valid JSON.
     */
    private static final String CODE_JSON = "0202";
    private static final String MSG_SERVER = "服务器异常，请稍后再试！";
    private static final String MSG_NET = "网络异常，请稍后重试！";

    // 界面回调接口
    protected WeakReference<HttpInterface> mWeakReference;
    // 请求成功，onFinish 中可读
    protected boolean success;
    // 数据加载时是否显示加载框
    private final boolean mIsShowLoading;
    // 断网是否提示
    private final boolean mIsShowNetErrorToast;
    /**
     * Set in onError(Call, Exception) before onError(String) runs, so overrides and showError see
     * the current code. A success does not clear it.
     */
    private String mErrorCode;

    public HttpCallBack(HttpInterface httpInterface) {
        this(httpInterface, true, true);
    }

    public HttpCallBack(HttpInterface httpInterface, boolean isShowLoading) {
        this(httpInterface, isShowLoading, true);
    }

    public HttpCallBack(HttpInterface httpInterface, boolean isShowLoading, boolean isShowNetErrorToast) {
        mWeakReference = new WeakReference<>(httpInterface);
        mIsShowLoading = isShowLoading;
        mIsShowNetErrorToast = isShowNetErrorToast;
    }

    public HttpInterface getHttpInterface() {
        return mWeakReference == null ? null : mWeakReference.get();
    }

    @Override
    public void onBefore(Request request) {
        HttpInterface view = getHttpInterface();
        if (mIsShowLoading && view != null) {
            view.showLoadingView();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(Response response) throws Exception {
        if (!response.isSuccessful()) {
            // A non-2xx status such as 500 becomes code "500" with the generic server message.
            throw new ServerException(MSG_SERVER, String.valueOf(response.code()));
        }
        // A missing body is treated as an empty string, which then fails JSON parsing with
        // CODE_JSON.
        String body = response.body() == null ? "" : response.body().string();
        JSONObject root;
        try {
            root = new JSONObject(body);
        } catch (Exception e) {
            throw new ServerException(MSG_SERVER, CODE_JSON);
        }
        String code = root.optString("code");
        // Example: {"code":"0001","msg":""} has an empty msg, so the parser tries "message" and
        // then the generic text, and the code stays "0001". A missing code becomes CODE_UNKNOWN.
        if (!TextUtils.equals("0000", code) && !TextUtils.equals("100", code)) {
            String msg = root.optString("msg");
            if (TextUtils.isEmpty(msg)) msg = root.optString("message");
            throw new ServerException(TextUtils.isEmpty(msg) ? MSG_SERVER : msg, TextUtils.isEmpty(code) ? CODE_UNKNOWN : code);
        }
        Type type = dataType();
        // isNull is true both for a missing key and for an explicit JSON null, and either one
        // yields null data.
        if (type == null || Void.class.equals(type) || root.isNull("data")) {
            return null;
        }
        if (String.class.equals(type)) {
            // String targets get the raw data text, so an object in data arrives as its JSON
            // string without going through Gson.
            return (T) root.optString("data");
        }
        try {
            // optString gives the JSON text of an object or array, and Gson parses it into the
            // type, which may be parameterized, such as a List of Foo.
            return new Gson().fromJson(root.optString("data"), type);
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
            throw new ServerException(MSG_SERVER, CODE_JSON);
        }
    }

    /**
     * 直接父类的泛型参数；直接父类没有泛型参数时为 null
     */
    private Type dataType() {
        // Only the first type argument of the direct superclass is used, whichever class that
        // superclass is.
        Type type = getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
        // An unresolved type variable (a generic subclass used without its own argument) parses nothing.
        return arg instanceof Class || arg instanceof ParameterizedType ? $Gson$Types.canonicalize(arg) : null;
    }

    @Override
    public void onResponse(T data) {
        // Set before the hooks run, so onFinish, which onAfter calls, can read it.
        success = true;
        onSuccessWithNull(data);
    }

    @Override
    public void onError(Call call, Exception e) {
        success = false;
        String msg;
        // ServerException keeps its own message and code. An IOException, such as no network or a
        // timeout, maps to CODE_NET with the network message, and anything else is logged and
        // treated as unknown.
        if (e instanceof ServerException) {
            mErrorCode = ((ServerException) e).code;
            msg = e.getMessage();
        } else if (e instanceof IOException) {
            mErrorCode = CODE_NET;
            msg = MSG_NET;
        } else {
            LogManager.e(TAG, String.valueOf(e));
            mErrorCode = CODE_UNKNOWN;
            msg = MSG_SERVER;
        }
        // An override of onError(String) that does not call super skips showError entirely.
        onError(msg);
    }

    @Override
    public void onAfter() {
        HttpInterface view = getHttpInterface();
        if (mIsShowLoading && view != null) {
            view.hideLoadingView();
        }
        onFinish();
    }

    /**
     * 请求成功，data 可能为 null
     */
    protected void onSuccessWithNull(T data) {
        if (data != null) {
            onSuccess(data);
        }
    }

    /**
     * 请求成功且 data 非空
     */
    protected void onSuccess(T data) {
    }

    /**
     * 请求失败；默认按错误码提示
     */
    protected void onError(String msg) {
        showError(msg, mErrorCode);
    }

    /**
     * 默认：登录失效的错误码弹框，确认后退出登录；断网按构造参数决定是否提示；其余吐司提示
     */
    protected void showError(String msg, String errorCode) {
        HttpInterface view = getHttpInterface();
        // No dialog or toast is shown once the view has been collected.
        if (view == null) {
            return;
        }
        // These two codes store true under the Hawk key FORM_HTTPCALLBACK and show a dialog
        // through the view.
        if (TextUtils.equals("E-MOBILE-000001", errorCode) || TextUtils.equals("E-MOBILE-000002", errorCode)) {
            Hawk.put("FORM_HTTPCALLBACK", true);
            view.notifyDialog(msg);
        } else if (!TextUtils.equals(CODE_NET, errorCode) || mIsShowNetErrorToast) {
            view.showFailToast(msg);
        }
    }

    /**
     * 请求结束（成功、失败或取消后）
     */
    public void onFinish() {
    }

    private static class ServerException extends Exception {
        /**
         * The error code handed to mErrorCode in onError.
         */
        final String code;

        ServerException(String msg, String code) {
            super(msg);
            this.code = code;
        }
    }
}
