/*
 * OkGo string callback that turns each response into a typed result and drives a screen's loading
 * and error UI. onStart shows the loading view and convertResponse reads the body as text.
 * onSuccess or onError then picks a result and calls the subclass hooks, and onFinish hides the
 * loading view and calls onFinishCallback. The screen is held only through a weak reference, so
 * each UI call is skipped once the screen is gone. Subclasses declare the target type as the
 * class's type argument, and the "data" field of the JSON reply is parsed into it.
 */
package com.renronix.lib.net2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net.HttpInterface;
import com.renronix.lib.util.StrUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public abstract class OkGoCallback<T> implements Callback<String> {

    private static final String TAG = OkGoCallback.class.getSimpleName();
    
    /**
     * Kept for the callback's whole life, it turns each raw OkHttp response body into a String.
     */
    private StringConvert convert;
    // 界面回调接口
    private WeakReference<HttpInterface> mWeakReference;
    // 数据加载时是否显示进度条
    private boolean mIsShowLoading;
    // 断网是否显示错误信息
    private boolean mIsShowNetErrorToast;

    public OkGoCallback(HttpInterface mHttpInterface) {
        this(mHttpInterface, true, true);
    }

    public OkGoCallback(HttpInterface mHttpInterface, boolean mIsShowLoading) {
        this(mHttpInterface, mIsShowLoading, true);
    }

    /**
     * The shorter constructors default both flags to true.
     */
    public OkGoCallback(HttpInterface mHttpInterface, boolean mIsShowLoading, boolean mIsShowNetErrorToast) {
        this.convert = new StringConvert();
        mWeakReference = new WeakReference<>(mHttpInterface);
        this.mIsShowLoading = mIsShowLoading;
        this.mIsShowNetErrorToast = mIsShowNetErrorToast;
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        // 显示加载框
        if (mIsShowLoading && mWeakReference != null && mWeakReference.get() != null) {
            mWeakReference.get().showLoadingView();
        }
    }

    @Override
    public String convertResponse(Response response) throws Throwable {
        // The response is closed after reading so its connection is released; the body cannot be
        // read a second time.
        String s = convert.convertResponse(response);
        response.close();
        return s;
    }

    public void downloadProgress(Progress progress) {
    }

    @Override
    public void uploadProgress(Progress progress) {
    }

    @Override
    public void onCacheSuccess(com.lzy.okgo.model.Response<String> response) {
    }

    /**
     * 返回数据的Type（获取当前类的泛型中的类名称）
     */
    private Type getSupperClassType(Class<?> clazz) {
        // Reads the type argument of the runtime class's direct superclass: new
        // OkGoCallback<User>(ui){...} yields User. A non-generic superclass gives a plain Class
        // and returns null, and any other failure is logged and returns null.
        if (clazz == null) {
            return null;
        }
        Type type = null;
        try {
            type = clazz.getGenericSuperclass();
            if (type instanceof Class) {
                return null;
            }
            ParameterizedType parameterizedType = (ParameterizedType) type;
            Type[] types = parameterizedType.getActualTypeArguments();
            // Only the first type argument is used, converted into Gson's canonical Type form.
            return $Gson$Types.canonicalize(types[0]);
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
        return null;
    }

    /**
     * 判断字符串是不是JSON格式
     */
    private boolean isGoodJson(String json) {
        if (StrUtil.isEmpty(json))
            return false;
        try {
            new JSONObject(json);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 根据Type 提取 rootData 中的 data
     */
    @SuppressWarnings("unchecked")
    private T getDataByType(Type type, JSONObject rootData) {
        try {
            if ("class java.lang.String".equals(type.toString())) {
                return (T) rootData.optString("data");
            }
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
        return null;
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
        if (response == null)
            return;
        try {
            T t = null;
            // 服務器返回的JSON字符串  
            String resultData = null;
            // 当前类指定了泛型时才解析返回数据
            Type supperClassType = getSupperClassType(getClass());
            // With no usable type argument, or with Void, parsing is skipped and onSuccessCallback
            // receives null for both the data and the raw string.
            if (supperClassType != null && !Void.class.equals(supperClassType)) {
                // 返回JSON字符串
                resultData = response.body();

                try {
                    // A body that is not a JSON object falls to the outer catch and is passed on
                    // as the raw string in t.
                    JSONObject jo = new JSONObject(resultData);
                    // If the reply has no "data" key, t stays null even though resultData holds
                    // the body.
                    if (jo.has("data")) {
                        // Example: body {"code":"0000","data":{"id":1}} with type User parses
                        // {"id":1} into a User.
                        try {
                            // 按泛型类型解析data
                            t = new Gson().fromJson(jo.optString("data"), supperClassType);
                        } catch (Exception e) {
                            // When Gson cannot parse data into the type, the raw JSON value is
                            // used as it is, through an unchecked cast.
                            t = (T) jo.opt("data");
                        }
                    }
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                    t = (T) resultData;
                }

            }

            // 请求已取消则不回调
            Call call = response.getRawCall();
            // Checked after parsing; a null or cancelled call gets no success callback.
            if (call == null || call.isCanceled()) {
                return;
            }

            // 执行回调
            onSuccessCallback(t, resultData);
        } catch (Exception e) {
            // Any exception here is logged and swallowed, including one thrown by the subclass
            // hook.
            LogManager.e(TAG, e.toString());
        }
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<String> response) {
        if (response == null)
            return;
        try {
            // 请求已取消则不回调
            Call call = response.getRawCall();
            // Cancelled calls end silently, with no toast and no onErrorCallback.
            if (call == null || call.isCanceled()) {
                return;
            }

            // 默认异常信息和code
            String code = OkGoCode.RESPONSE_UNKNOW;
            String msg = "服务器异常，请稍后再试！";
            String result = "";
            // 自定义异常
            Throwable exception = response.getException();
            // Timeouts and host or service lookup failures count as network errors and keep the
            // default message.
            if (exception instanceof SocketTimeoutException || exception instanceof UnknownHostException
                    || exception instanceof UnknownServiceException) {
                // 无网络
                code = OkGoCode.RESPONSE_NET;
            } else if (exception instanceof OkGoException) {
                // OkGoException extends IOException, so its branch must come before the
                // IOException check, or its code, message and result would be replaced.
                OkGoException myException = ((OkGoException) exception);
                // 请求错误
                code = myException.getCode();
                // 请求错误信息
                msg = myException.getMessage();
                // 请求结果
                result = myException.getResult();
            } else if (exception instanceof IOException) {
                // 其他IO异常按网络错误处理
                code = OkGoCode.RESPONSE_NET;
            }
            // 断网时显示错误信息
            showNetErrorToast(code, msg);
            // 执行回调
            onErrorCallback(code, msg, result);
            // 取消请求
            call.cancel();
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

    /**
     * A toast needs the flag set and the screen still present, and it appears only for the
     * RESPONSE_NET code.
     */
    private void showNetErrorToast(String code, String msg) {
        if (mIsShowNetErrorToast && mWeakReference != null && mWeakReference.get() != null) {
            if (TextUtils.equals(OkGoCode.RESPONSE_NET, code)) {
                mWeakReference.get().showFailToast(msg);
            }
        }
    }
    
    @Override
    public void onFinish() {
        // 隐藏加载框
        if (mIsShowLoading && mWeakReference != null && mWeakReference.get() != null) {
            // The loading view is hidden only when it was shown, since both steps test
            // mIsShowLoading; onFinishCallback still runs after the screen is gone.
            mWeakReference.get().hideLoadingView();
        }
        // 执行回调
        onFinishCallback();
    }

    /**
     * 获取界面回调接口
     */
    public HttpInterface getHttpInterface() {
        // Returns null once the screen has been garbage-collected, so callers must check the
        // result.
        return (mWeakReference != null) ? mWeakReference.get() : null;
    }

    /**
     * 请求成功回调
     * 
     * @param tdata 解析后的data
     * @param result 服务器返回的JSON字符串
     */
    public void onSuccessCallback(T tdata, String result) {
        // By default result is dropped. Override this method to get the raw body, which is null
        // when no type argument was declared.
        onSuccessCallback(tdata);
    }

    /**
     * 请求成功回调
     * 
     * @param tdata 解析后的data
     */
    public abstract void onSuccessCallback(T tdata);
    
    /**
     * 请求失败回调
     */
    public void onErrorCallback(String code, String msg, String result) {
    }

    /**
     * 请求任务完成回调
     */
    public void onFinishCallback() {
    }

}
