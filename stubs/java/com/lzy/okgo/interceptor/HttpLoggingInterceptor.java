// Stand-in for OkGo's interceptor.HttpLoggingInterceptor: logs requests and responses to java.util.logging.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private final Logger logger;
    private volatile Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        StringBuilder out = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        if (printLevel != Level.BASIC) {
            out.append('\n').append(request.headers());
        }
        if (printLevel == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            out.append(buffer.readUtf8());
        }
        logger.log(colorLevel, out.toString());
        Response response = chain.proceed(request);
        // This stub logs only the code and URL, and an exception from proceed passes through
        // unlogged, whereas OkGo's interceptor also logs the status message and elapsed
        // milliseconds and logs HTTP FAILED before rethrowing.
        out = new StringBuilder("<-- ").append(response.code()).append(' ').append(response.request().url());
        if (printLevel != Level.BASIC) {
            out.append('\n').append(response.headers());
        }
        if (printLevel == Level.BODY && response.body() != null) {
            out.append(response.peekBody(1024 * 1024).string());
        }
        logger.log(colorLevel, out.toString());
        return response;
    }
}
