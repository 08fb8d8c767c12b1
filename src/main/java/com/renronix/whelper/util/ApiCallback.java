/*
 * Base xUtils callback that reads the server's JSON envelope and routes it. A "code" equal to
 * successCode goes to onSuccessResult. Any other code shows the "msg" or "message" text as a fail
 * toast when allowed, then goes to onErrorResult. A response with no "code" reaches neither hook.
 * onFinished hides the loading view when a toast view is set, and an unknown host is reported to
 * onErrorResult as "404" without a toast.
 */
package com.renronix.whelper.util;

import com.renronix.lib.log.LogManager;
import com.renronix.lib.net.HttpInterface;
import com.renronix.lib.util.StrUtil;

import java.net.UnknownHostException;

import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 回调抽象类
 *
 * @param <ResultType> 返回类型
 */
public abstract class ApiCallback<ResultType> implements Callback.CommonCallback<ResultType> {

    private static final String TAG = Callback.CommonCallback.class.getSimpleName();
    private HttpInterface toastView;
    private String failCode;
    private String successCode;
    private boolean showToast;

    public ApiCallback(HttpInterface toastViewI) {
        // With this constructor success is "100", failure is "200", and toasts are shown.
        this(toastViewI, "100", "200", true);
    }

    public ApiCallback(HttpInterface toastViewI, String successCodeI, String failCodeI) {
        this(toastViewI, successCodeI, failCodeI, true);
    }

    public ApiCallback(HttpInterface toastViewI, String successCodeI, String failCodeI, boolean showToastI) {
        toastView = toastViewI;
        showToast = showToastI;
        successCode = successCodeI;
        failCode = failCodeI;
    }

    @Override
    public void onSuccess(ResultType result) {
        try {
            // The result must be a JSON String. A failed cast or parse lands in the catch below
            // and is only logged, so neither hook runs.
            JSONObject jsonObject = new JSONObject((String) result);
            if (jsonObject.has("code")) {
                String code_str = jsonObject.getString("code");

                if (successCode.equals(code_str)) {
                    onSuccessResult(result);
                } else if (failCode.equals(code_str) || !successCode.equals(code_str)) {
                    // 失败code或其他非成功code，均按失败处理并提示
                    String msg_str = "";
                    if (jsonObject.has("msg")) {
                        msg_str = jsonObject.getString("msg");
                    } else if (jsonObject.has("message")) {
                        msg_str = jsonObject.getString("message");
                    }
                    // The toast is skipped when the body carries no message, but onErrorResult
                    // still runs.
                    if (showToast && toastView != null && StrUtil.isNotEmpty(msg_str)) {
                        toastView.showFailToast(msg_str);
                    }
                    onErrorResult(code_str, result);
                }
            }
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Other network errors only toast; they never reach onErrorResult.
        if (ex instanceof UnknownHostException) {
            onErrorResult("404", null);
            return;
        }
        if (showToast && toastView != null) {
            toastView.showFailToast("网络异常，请稍后重试");
        }
    }

    @Override
    public void onFinished() {
        try {
            if (toastView != null) {
                toastView.hideLoadingView();
            }
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
    }

    /**
     * 请求成功回调
     */
    public abstract void onSuccessResult(ResultType t);


    /**
     * 请求失败回调
     *
     * @param code 返回的code，域名无法解析时为"404"
     */
    public void onErrorResult(String code, ResultType t) {
    }

}
