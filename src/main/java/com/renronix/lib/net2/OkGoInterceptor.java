/*
 * Rewrites every HTTP response that passes through the chain. It reads the body as text and parses
 * it as a JSON object, then either passes it on, whole or cut down to its result field, or throws
 * an OkGoException built from the server's error fields. Two envelope shapes are handled, and the
 * presence of a ret key decides which one applies.
 */
package com.renronix.lib.net2;

import android.text.TextUtils;

import com.renronix.lib.log.LogManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析拦截器
 */
public class OkGoInterceptor implements Interceptor {
    private static final String TAG = "OkGoInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request goes out unchanged; only the response is rewritten.
        Response response = chain.proceed(chain.request());
        MediaType mediaType = MediaType.parse("application/json; chartset='utf-8'");
        // OkHttp lets a response body be read only once, so after string() consumes it a new body
        // is built from the returned text and swapped in. Without that rebuild, later readers
        // would find the body already consumed.
        String data = parseDataFromBody(response.body().string());    //解析数据
        ResponseBody responseBody = ResponseBody.create(mediaType, data);
        return response.newBuilder().body(responseBody).build();
    }

    /**
     * Returns the text to forward, or throws. A body that is not a JSON object, such as an empty
     * body, an array or an HTML page, fails here with code 0202 after the parse error is logged.
     */
    private String parseDataFromBody(String responseStr) throws IOException {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(responseStr);
        } catch (JSONException e) {
            LogManager.e(TAG, e.toString());
            throw new OkGoException("服务器异常，请稍后重试", "0202", "");
        }
        if (jsonObject.has("ret")) {    //ret/errcode/errmsg格式
            if (jsonObject.optBoolean("ret")) {
                return responseStr;
            } else {
                if (!TextUtils.isEmpty(jsonObject.optString("errmsg"))) {
                    throw new OkGoException(jsonObject.optString("errmsg"), jsonObject.optString("errcode"), "");
                } else {
                    throw new OkGoException("服务器异常，请稍后重试", "0101", "");
                }
            }
        } else {    //code/msg/result格式
            if (TextUtils.equals("0000", jsonObject.optString("code")) ||
                TextUtils.equals("100", jsonObject.optString("code"))) {    //成功
                return responseStr;
            } else if (TextUtils.equals("ok", jsonObject.optString("code"))) {    //只返回result内容
                return jsonObject.optString("result");
            } else {
                // Any other code fails, including a missing one. Each default below is kept only
                // when its field is absent or empty, and msg wins over message.
                String code = "0101";
                String message = "服务器异常，请稍后重试";
                String result = "";
                if (!TextUtils.isEmpty(jsonObject.optString("code"))) {
                    code = jsonObject.optString("code");
                }
                if (!TextUtils.isEmpty(jsonObject.optString("msg"))) {
                    message = jsonObject.optString("msg");
                } else if (!TextUtils.isEmpty(jsonObject.optString("message"))) {
                    message = jsonObject.optString("message");
                }
                if (!TextUtils.isEmpty(jsonObject.optString("result"))) {
                    result = jsonObject.optString("result");
                }
                throw new OkGoException(message, code, result);
            }
        }
    }
}
