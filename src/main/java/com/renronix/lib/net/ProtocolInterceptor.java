/*
 * Gives every request an Accept header of application/json, replacing any existing Accept value,
 * before passing it on.
 */
package com.renronix.lib.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 协议拦截器：接口都以JSON应答，请求声明只接受JSON
 */
public class ProtocolInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build());
    }
}
