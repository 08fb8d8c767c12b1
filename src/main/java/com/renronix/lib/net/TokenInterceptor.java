/*
 * Adds the authInfo header from obtainAuthInfoStr to requests that lack it. A header the caller
 * already set is kept, and an empty value adds nothing.
 */
package com.renronix.lib.net;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络拦截器：为没有 authInfo 请求头的请求加上当前的授权信息
 */
public abstract class TokenInterceptor implements Interceptor {

    public static final String AUTH_INFO = "authInfo";

    /**
     * 当前授权信息，为空时不加请求头
     */
    public abstract String obtainAuthInfoStr();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Read on every request, so the value is whatever is current at send time.
        String authInfo = obtainAuthInfoStr();
        if (request.header(AUTH_INFO) == null && !TextUtils.isEmpty(authInfo)) {
            request = request.newBuilder().header(AUTH_INFO, authInfo).build();
        }
        return chain.proceed(request);
    }
}
