/*
 * A static facade that turns a URL plus form parameters, a JSON string or a Gson-serialized object
 * into an asynchronous OkGo GET or POST, with the outcome delivered to an OkGoCallback. One static
 * OkGoBuilder, stored by the package-private constructor, supplies init with the retry count and
 * the OkHttpClient. Per-call timeouts take their base builder and time unit from the same
 * OkGoBuilder. So an instance must be created, and init called with the Application, before
 * requests are sent. Each overload without a tag forwards to its tagged twin, using the callback's
 * getHttpInterface() or "Okhttp" as the tag; that tag is what cancelTag matches.
 */
package com.renronix.lib.net2;

import android.app.Application;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Okhttp请求封装
 */
public class OkGoUtil {
    //OkGo配置
    private static OkGoBuilder mBuilder;

    /**
     * 初始化OKhttp
     *
     * @param builder 配置
     */
    OkGoUtil(OkGoBuilder builder) {
        // The field is static, so every new instance replaces the configuration that init and all
        // static request methods read.
        mBuilder = builder;
    }

    /**
     * @param application 必须调用初始化
     */
    public void init(Application application) {
        // Binds the OkGo singleton to the Application first, then sets the global retry count and
        // a client built from the configured OkHttpClient.Builder. Passing a null builder to the
        // constructor makes this line throw NullPointerException.
        OkGo.getInstance()
           .init(application)
           .setRetryCount(mBuilder.getRetryCount())
           .setOkHttpClient(mBuilder.getBuilder().build());
    }

    /** 发送GET请求 */
    public static void httpGet(String url, Map<String, String> paramMap, OkGoCallback callback) {
        // When the callback names no interface, the tag falls back to the literal "Okhttp". All
        // such requests then share one tag, so cancelTag("Okhttp") cancels them together.
        httpGet(url, (callback.getHttpInterface() != null ? callback.getHttpInterface() : "Okhttp"), paramMap, callback);
    }

    /**
     * The String map is added with params(paramMap, true) and the request is cast to GetRequest
     * before tag and execute. execute queues the call and returns at once; the response or failure
     * reaches callback later.
     */
    public static void httpGet(String url, Object tag, Map<String, String> paramMap, OkGoCallback callback) {
        //封装params
        GetRequest getRequest = (GetRequest) OkGo.get(url).params(paramMap, true);
        getRequest.tag(tag).execute(callback);
    }

    /**
     * Takes a prebuilt OkGoParams in place of a String map, such as the one
     * PageDelegate.getPageMap fills with pageNo and pageSize.
     */
    public static void httpGet(String url, OkGoParams params, OkGoCallback callback) {
        httpGet(url, (callback.getHttpInterface() != null ? callback.getHttpInterface() : "Okhttp"), params, callback);
    }

    /**
     * The params object is passed straight through, so the request carries whatever values the
     * caller put in it.
     */
    public static void httpGet(String url, Object tag, OkGoParams params, OkGoCallback callback) {
        OkGo.get(url).params(params).tag(tag).execute(callback);
    }

    /**
     * Same tag defaulting, with an explicit retry count.
     */
    public static void httpGet(String url, Map<String, String> paramMap, int retryCount, OkGoCallback callback) {
        httpGet(url, (callback.getHttpInterface() != null ? callback.getHttpInterface() : "Okhttp"), paramMap, retryCount, callback);
    }

    /**
     * retryCount applies to this request only, in place of the global count that init set.
     */
    public static void httpGet(String url, Object tag, Map<String, String> paramMap, int retryCount, OkGoCallback callback) {
        //封装params
        GetRequest getRequest = (GetRequest) OkGo.get(url).params(paramMap, true);
        getRequest.retryCount(retryCount).tag(tag).execute(callback);
    }

    /**
     * OkGoParams form of the per-request retry overload.
     */
    public static void httpGet(String url, OkGoParams params, int retryCount, OkGoCallback callback) {
        httpGet(url, (callback.getHttpInterface() != null ? callback.getHttpInterface() : "Okhttp"), params, retryCount, callback);
    }

    public static void httpGet(String url, Object tag, OkGoParams params, int retryCount, OkGoCallback callback) {
        OkGo.get(url).params(params).retryCount(retryCount).tag(tag).execute(callback);
    }

    /**
     * Same tag defaulting, with a per-request timeout.
     */
    public static void httpGet(String url, Map<String, String> paramMap, long timeout, OkGoCallback callback) {
        httpGet(url, (callback.getHttpInterface() != null ? callback.getHttpInterface() : "Okhttp"), paramMap, timeout, callback);
    }

    /**
     * Unlike the overloads without a timeout, this one throws NullPointerException when no
     * OkGoUtil was ever constructed, even if timeout is 0.
     */
    public static void httpGet(String url, Object tag, Map<String, String> paramMap, long timeout, OkGoCallback callback) {
        if (mBuilder == null) {
            throw new NullPointerException("OkGoBuilder不能为null");
        }
        //封装params
        GetRequest getRequest = (GetRequest) OkGo.get(url).params(paramMap, true);
        //设置超时
        if (timeout != 0L) {
            // A timeout of 0 leaves the request on the client configured in init. Otherwise the
            // same value, in mBuilder's time unit, is applied to read, write and connect, and a
            // newly built client is attached to this request. For example, timeout 15 with
            // TimeUnit.SECONDS gives 15 s for each. OkHttp rejects a negative value with
            // IllegalArgumentException.
            OkHttpClient.Builder httpBuilder = mBuilder.getBuilder();
            httpBuilder.readTimeout(timeout, mBuilder.getTimeUnit());
            httpBuilder.writeTimeout(timeout, mBuilder.getTimeUnit());
            httpBuilder.connectTimeout(timeout, mBuilder.getTimeUnit());
            getRequest.client(httpBuilder.build());
        }
        getRequest.tag(tag).execute(callback);
    }

    public static void httpGet(String url, OkGoParams params, long timeout, OkGoCallback callback) {
        httpGet(url, (callback.getHttpInterface() != null ? callback.getHttpInterface() : "Okhttp"), params, timeout, callback);
    }

    /**
     * OkGoParams version of the timeout GET, with the same null check before the request is built.
     */
    public static void httpGet(String url, Object tag, OkGoParams params, long timeout, OkGoCallback callback) {
        if (mBuilder == null) {
            throw new NullPointerException("OkGoBuilder不能为null");
        }
        //封装params
        GetRequest getRequest = (GetRequest) OkGo.get(url).params(params);
        //设置超时
        if (timeout != 0L) {
            // Same zero check and unit handling as the map version: a non-zero timeout sets all
            // three limits and swaps in a fresh client.
            OkHttpClient.Builder httpBuilder = mBuilder.getBuilder();
            httpBuilder.readTimeout(timeout, mBuilder.getTimeUnit());
            httpBuilder.writeTimeout(timeout, mBuilder.getTimeUnit());
            httpBuilder.connectTimeout(timeout, mBuilder.getTimeUnit());
            getRequest.client(httpBuilder.build());
        }
        getRequest.tag(tag).execute(callback);
    }

    public static void httpGet(String url, OkGoParams params, long timeout, int retryCount, OkGoCallback callback) {
        httpGet(url, (callback.getHttpInterface() != null ? callback.getHttpInterface() : "Okhttp"), params, timeout, retryCount, callback);
    }

    /**
     * Combines both options: a dedicated client when timeout is non-zero, then the per-request
     * retry count.
     */
    public static void httpGet(String url, Object tag, OkGoParams params, long timeout, int retryCount, OkGoCallback callback) {
        if (mBuilder == null) {
            throw new NullPointerException("OkGoBuilder不能为null");
        }
        //封装params
        GetRequest getRequest = (GetRequest) OkGo.get(url).params(params);
        //设置超时
        if (timeout != 0L) {
            OkHttpClient.Builder httpBuilder = mBuilder.getBuilder();
            httpBuilder.readTimeout(timeout, mBuilder.getTimeUnit());
            httpBuilder.writeTimeout(timeout, mBuilder.getTimeUnit());
            httpBuilder.connectTimeout(timeout, mBuilder.getTimeUnit());
            getRequest.client(httpBuilder.build());
        }
        // The retry count is set after the client is swapped, and it applies whether or not a
        // timeout was given.
        getRequest.retryCount(retryCount).tag(tag).execute(callback);
    }

    /** 发送POST请求 - Form */
    public static void httpPost(String url, Map<String, String> paramMap, OkGoCallback callback) {
        // Form POST mirrors the GET overloads one for one: the same tag defaulting and the same
        // retry and timeout handling, but the parameters go into the request body instead of the
        // URL.
        httpPost(url, (callback.getHttpInterface() != null ? callback.getHttpInterface() : "Okhttp"), paramMap, callback);
    }

    /**
     * The map is added with the same replace flag as in GET, then the request is cast to
     * PostRequest for chaining.
     */
    public static void httpPost(String url, Object tag, Map<String, String> paramMap, OkGoCallback callback) {
        //封装params
        PostRequest postRequest = (PostRequest) OkGo.post(url).params(paramMap, true);
        postRequest.tag(tag).execute(callback);
    }

    public static void httpPost(String url, OkGoParams params, OkGoCallback callback) {
        httpPost(url, (callback.getHttpInterface() != null ? callback.getHttpInterface() : "Okhttp"), params, callback);
    }

    /**
     * OkGoParams are sent as given, with no retry or timeout override, so the settings from init
     * apply.
     */
    public static void httpPost(String url, Object tag, OkGoParams params, OkGoCallback callback) {
        OkGo.post(url).params(params).tag(tag).execute(callback);
    }

    public static void httpPost(String url, Map<String, String> paramMap, int retryCount, OkGoCallback callback) {
        httpPost(url, (callback.getHttpInterface() != null ? callback.getHttpInterface() : "Okhttp"), paramMap, retryCount, callback);
    }

    /**
     * The per-request retry count replaces the global one for this call only.
     */
    public static void httpPost(String url, Object tag, Map<String, String> paramMap, int retryCount, OkGoCallback callback) {
        //封装params
        PostRequest postRequest = (PostRequest) OkGo.post(url).params(paramMap, true);
        postRequest.retryCount(retryCount).tag(tag).execute(callback);
    }

    public static void httpPost(String url, OkGoParams params, int retryCount, OkGoCallback callback) {
        httpPost(url, (callback.getHttpInterface() != null ? callback.getHttpInterface() : "Okhttp"), params, retryCount, callback);
    }

    public static void httpPost(String url, Object tag, OkGoParams params, int retryCount, OkGoCallback callback) {
        OkGo.post(url).params(params).retryCount(retryCount).tag(tag).execute(callback);
    }

    public static void httpPost(String url, Map<String, String> paramMap, long timeout, OkGoCallback callback) {
        httpPost(url, (callback.getHttpInterface() != null ? callback.getHttpInterface() : "Okhttp"), paramMap, timeout, callback);
    }

    /**
     * Throws NullPointerException when no OkGoUtil was constructed, whatever the timeout value.
     */
    public static void httpPost(String url, Object tag, Map<String, String> paramMap, long timeout, OkGoCallback callback) {
        if (mBuilder == null) {
            throw new NullPointerException("OkGoBuilder不能为null");
        }
        //封装params
        PostRequest postRequest = (PostRequest) OkGo.post(url).params(paramMap, true);
        //设置超时
        if (timeout != 0L) {
            // A non-zero timeout builds a client just for this POST, with read, write and connect
            // limits all set to timeout in mBuilder's unit; 0 keeps the client from init.
            OkHttpClient.Builder httpBuilder = mBuilder.getBuilder();
            httpBuilder.readTimeout(timeout, mBuilder.getTimeUnit());
            httpBuilder.writeTimeout(timeout, mBuilder.getTimeUnit());
            httpBuilder.connectTimeout(timeout, mBuilder.getTimeUnit());
            postRequest.client(httpBuilder.build());
        }
        postRequest.tag(tag).execute(callback);
    }

    public static void httpPost(String url, OkGoParams params, long timeout, OkGoCallback callback) {
        httpPost(url, (callback.getHttpInterface() != null ? callback.getHttpInterface() : "Okhttp"), params, timeout, callback);
    }

    /**
     * OkGoParams version of the timeout POST; the null check again comes before any request is
     * built.
     */
    public static void httpPost(String url, Object tag, OkGoParams params, long timeout, OkGoCallback callback) {
        if (mBuilder == null) {
            throw new NullPointerException("OkGoBuilder不能为null");
        }
        //封装params
        PostRequest postRequest = (PostRequest) OkGo.post(url).params(params);
        //设置超时
        if (timeout != 0L) {
            OkHttpClient.Builder httpBuilder = mBuilder.getBuilder();
            httpBuilder.readTimeout(timeout, mBuilder.getTimeUnit());
            httpBuilder.writeTimeout(timeout, mBuilder.getTimeUnit());
            httpBuilder.connectTimeout(timeout, mBuilder.getTimeUnit());
            postRequest.client(httpBuilder.build());
        }
        postRequest.tag(tag).execute(callback);
    }

    public static void httpPost(String url, Map<String, String> paramMap, long timeout, int retryCount, OkGoCallback callback) {
        httpPost(url, (callback.getHttpInterface() != null ? callback.getHttpInterface() : "Okhttp"), paramMap, timeout, retryCount, callback);
    }

    /**
     * Timeout and retry together, for a String map.
     */
    public static void httpPost(String url, Object tag, Map<String, String> paramMap, long timeout, int retryCount, OkGoCallback callback) {
        if (mBuilder == null) {
            throw new NullPointerException("OkGoBuilder不能为null");
        }
        //封装params
        PostRequest postRequest = (PostRequest) OkGo.post(url).params(paramMap, true);
        //设置超时
        if (timeout != 0L) {
            OkHttpClient.Builder httpBuilder = mBuilder.getBuilder();
            httpBuilder.readTimeout(timeout, mBuilder.getTimeUnit());
            httpBuilder.writeTimeout(timeout, mBuilder.getTimeUnit());
            httpBuilder.connectTimeout(timeout, mBuilder.getTimeUnit());
            postRequest.client(httpBuilder.build());
        }
        // The retry count is chained after any client swap and applies in both timeout cases.
        postRequest.retryCount(retryCount).tag(tag).execute(callback);
    }

    public static void httpPost(String url, OkGoParams params, long timeout, int retryCount, OkGoCallback callback) {
        httpPost(url, (callback.getHttpInterface() != null ? callback.getHttpInterface() : "Okhttp"), params, timeout, retryCount, callback);
    }

    /**
     * Timeout and retry together, for an OkGoParams.
     */
    public static void httpPost(String url, Object tag, OkGoParams params,
                                long timeout, int retryCount, OkGoCallback callback) {
        if (mBuilder == null) {
            throw new NullPointerException("OkGoBuilder不能为null");
        }
        //封装params
        PostRequest postRequest = (PostRequest) OkGo.post(url).params(params);
        //设置超时
        if (timeout != 0L) {
            OkHttpClient.Builder httpBuilder = mBuilder.getBuilder();
            httpBuilder.readTimeout(timeout, mBuilder.getTimeUnit());
            httpBuilder.writeTimeout(timeout, mBuilder.getTimeUnit());
            httpBuilder.connectTimeout(timeout, mBuilder.getTimeUnit());
            postRequest.client(httpBuilder.build());
        }
        postRequest.retryCount(retryCount).tag(tag).execute(callback);
    }

    /** 发送POST请求 - Form - Header */
    public static void httpPost(String url, OkGoHttpHeaders headers, OkGoParams params, OkGoCallback callback) {
        // The header overloads have no retry or timeout variant, so these requests always use the
        // client and retry count set in init.
        httpPost(url, (callback.getHttpInterface() != null ? callback.getHttpInterface() : "Okhttp"), headers, params, callback);
    }

    public static void httpPost(String url, Object tag, OkGoHttpHeaders headers, OkGoParams params, OkGoCallback callback) {
        // Headers are attached before params and tag, and the request is then queued.
        OkGo.post(url)
           .headers(headers)
           .params(params)
           .tag(tag)
           .execute(callback);
    }

    /** 发送POST请求 - Json */
    public static void httpJson(String url, Object object, OkGoCallback callback) {
        //封装Json
        httpJson(url, (callback.getHttpInterface() != null ? callback.getHttpInterface() : "Okhttp"),
                new Gson().toJson(object), callback);
    }

    /**
     * The object is serialized by a fresh Gson with default settings, so null fields are left out.
     * A value whose static type is String picks the String overload instead and is sent as-is,
     * without being re-quoted.
     */
    public static void httpJson(String url, Object tag, Object object, OkGoCallback callback) {
        //封装Json
        httpJson(url, tag, new Gson().toJson(object), callback);
    }

    public static void httpJson(String url, String jsonStr, OkGoCallback callback) {
        httpJson(url, (callback.getHttpInterface() != null ? callback.getHttpInterface() : "Okhttp"), jsonStr, callback);
    }

    /**
     * upJson sends jsonStr as a JSON request body. The text is not checked here, so malformed JSON
     * is still sent.
     */
    public static void httpJson(String url, Object tag, String jsonStr, OkGoCallback callback) {
        OkGo.post(url).upJson(jsonStr).tag(tag).execute(callback);
    }

    public static void httpJson(String url, Object object, int retryCount, OkGoCallback callback) {
        //封装Json
        httpJson(url, (callback.getHttpInterface() != null ? callback.getHttpInterface() : "Okhttp"),
                new Gson().toJson(object), retryCount, callback);
    }

    /**
     * Serializes the object, then delegates to the String-with-retry overload.
     */
    public static void httpJson(String url, Object tag, Object object, int retryCount, OkGoCallback callback) {
        //封装Json
        httpJson(url, tag, new Gson().toJson(object), retryCount, callback);
    }

    public static void httpJson(String url, String jsonStr, int retryCount, OkGoCallback callback) {
        httpJson(url, (callback.getHttpInterface() != null ? callback.getHttpInterface() : "Okhttp"), jsonStr, retryCount, callback);
    }

    /**
     * JSON body with a per-request retry count and no timeout change.
     */
    public static void httpJson(String url, Object tag, String jsonStr, int retryCount, OkGoCallback callback) {
        OkGo.post(url)
           .upJson(jsonStr)
           .retryCount(retryCount)
           .tag(tag)
           .execute(callback);
    }

    public static void httpJson(String url, Object object, long timeout, OkGoCallback callback) {
        //封装Json
        httpJson(url, (callback.getHttpInterface() != null ? callback.getHttpInterface() : "Okhttp"),
                new Gson().toJson(object), timeout, callback);
    }

    /**
     * Serializes the object, then delegates to the String-with-timeout overload, which does the
     * null check.
     */
    public static void httpJson(String url, Object tag, Object object, long timeout, OkGoCallback callback) {
        //封装Json
        httpJson(url, tag, new Gson().toJson(object), timeout, callback);
    }

    public static void httpJson(String url, String jsonStr, long timeout, OkGoCallback callback) {
        httpJson(url, (callback.getHttpInterface() != null ? callback.getHttpInterface() : "Okhttp"), jsonStr, timeout, callback);
    }

    /**
     * Throws NullPointerException when no OkGoUtil was constructed, even if timeout is 0.
     */
    public static void httpJson(String url, Object tag, String jsonStr, long timeout, OkGoCallback callback) {
        if (mBuilder == null) {
            throw new NullPointerException("OkGoBuilder不能为null");
        }
        //封装params
        PostRequest postRequest = (PostRequest) OkGo.post(url).upJson(jsonStr);
        //设置超时
        if (timeout != 0L) {
            // A non-zero timeout attaches a freshly built client with equal read, write and
            // connect limits in mBuilder's unit.
            OkHttpClient.Builder httpBuilder = mBuilder.getBuilder();
            httpBuilder.readTimeout(timeout, mBuilder.getTimeUnit());
            httpBuilder.writeTimeout(timeout, mBuilder.getTimeUnit());
            httpBuilder.connectTimeout(timeout, mBuilder.getTimeUnit());
            postRequest.client(httpBuilder.build());
        }
        postRequest.tag(tag).execute(callback);
    }

    public static void httpJson(String url, Object object, long timeout, int retryCount, OkGoCallback callback) {
        //封装Json
        httpJson(url, (callback.getHttpInterface() != null ? callback.getHttpInterface() : "Okhttp"),
                new Gson().toJson(object), timeout, retryCount, callback);
    }

    /**
     * Serializes the object, then delegates to the String overload that takes both timeout and
     * retry count.
     */
    public static void httpJson(String url, Object tag, Object object, long timeout, int retryCount, OkGoCallback callback) {
        //封装Json
        httpJson(url, tag, new Gson().toJson(object), timeout, retryCount, callback);
    }

    public static void httpJson(String url, String jsonStr, long timeout, int retryCount, OkGoCallback callback) {
        httpJson(url, (callback.getHttpInterface() != null ? callback.getHttpInterface() : "Okhttp"), jsonStr, timeout, retryCount, callback);
    }

    /**
     * Timeout and retry combined for a JSON body, with the same null check and zero-timeout rule
     * as above.
     */
    public static void httpJson(String url, Object tag, String jsonStr, long timeout, int retryCount, OkGoCallback callback) {
        if (mBuilder == null) {
            throw new NullPointerException("OkGoBuilder不能为null");
        }
        //封装params
        PostRequest postRequest = (PostRequest) OkGo.post(url).upJson(jsonStr);
        //设置超时
        if (timeout != 0L) {
            OkHttpClient.Builder httpBuilder = mBuilder.getBuilder();
            httpBuilder.readTimeout(timeout, mBuilder.getTimeUnit());
            httpBuilder.writeTimeout(timeout, mBuilder.getTimeUnit());
            httpBuilder.connectTimeout(timeout, mBuilder.getTimeUnit());
            postRequest.client(httpBuilder.build());
        }
        // The retry count is applied after any client swap, whether or not a timeout was given.
        postRequest.retryCount(retryCount).tag(tag).execute(callback);
    }

    /** 发送POST请求 - Json - Header */
    public static void httpJson(String url, OkGoHttpHeaders headers, Object object, OkGoCallback callback) {
        //封装Json
        httpJson(url, (callback.getHttpInterface() != null ? callback.getHttpInterface() : "Okhttp"),
                headers, new Gson().toJson(object), callback);
    }

    /**
     * Serializes the object and forwards it to the String overload that takes headers.
     */
    public static void httpJson(String url, Object tag, OkGoHttpHeaders headers, Object object, OkGoCallback callback) {
        //封装Json
        httpJson(url, tag, headers, new Gson().toJson(object), callback);
    }

    public static void httpJson(String url, OkGoHttpHeaders headers, String jsonStr, OkGoCallback callback) {
        httpJson(url, (callback.getHttpInterface() != null ? callback.getHttpInterface() : "Okhttp"), headers, jsonStr, callback);
    }

    /**
     * JSON body with extra headers; there is no retry or timeout option here.
     */
    public static void httpJson(String url, Object tag, OkGoHttpHeaders headers, String jsonStr, OkGoCallback callback) {
        OkGo.post(url)
           .headers(headers)
           .upJson(jsonStr)
           .tag(tag)
           .execute(callback);
    }

    /**
     * 取消请求
     *
     * @param tag 标识
     */
    public static void cancelTag(Object tag) {
        // Cancels the requests whose tag matches. For calls sent without an explicit tag, pass the
        // callback's interface name, or "Okhttp" when it had none.
        OkGo.getInstance().cancelTag(tag);
    }

    /** 取消所有请求 */
    public static void cancelAll() {
        // Cancels every request on the OkGo instance, whatever its tag.
        OkGo.getInstance().cancelAll();
    }
}
