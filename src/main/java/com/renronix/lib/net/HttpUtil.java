/*
 * Static helpers that send JSON POST, JSON PUT and query-string GET requests through the
 * OkHttpUtils shared client, and hand each response to an HttpCallBack. Every request is tagged
 * with the callback's HttpInterface, or with the string "Okhttp" when the callback has none.
 * initHttpClient replaces the shared client with one that carries the timeouts and interceptors,
 * so it must run before requests are sent if they are to use them. The overloads that take userNo
 * or authInfo add each one as a header only when its value is non-empty.
 */
package com.renronix.lib.net;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.renronix.lib.util.ArrayUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class HttpUtil {
    /**
     * Applied with TimeUnit.SECONDS in initHttpClient, so each of the three timeouts is 3000
     * seconds.
     */
    public static final int OUT_TIME = 3000;

    /**
     * Delegates with an empty map, which Gson serialises to the body {}.
     */
    public static void http(String url, HttpCallBack callBack) {
        http(url, new ArrayMap<>(), callBack);
    }

    /**
     * Sends the map as a JSON POST body by way of httpJson.
     */
    public static void http(String url, Map<String, ?> map, HttpCallBack callBack) {
        httpJson(url, map, callBack);
    }
    
    /**
     * obj can be any object Gson can serialise, and null is replaced by an empty map so the body
     * is {} rather than null; for example, a map {"page":1} posts {"page":1} as application/json.
     */
    public static void httpJson(String url, Object obj, HttpCallBack callBack) {
        if (obj == null) {
            obj = new ArrayMap<>();
        }
        // With a UI object present, all requests from one screen share that tag; otherwise every
        // such request shares "Okhttp".
        Object tag = callBack.getHttpInterface() != null ? callBack.getHttpInterface() : "Okhttp";
        OkHttpUtils
            .postString()
            .url(url)
            .content(new Gson().toJson(obj))
            .mediaType(MediaType.parse("application/json"))
            .tag(tag)
            .build()
            .execute(callBack);
    }

    public static void httpPut(String url, HttpCallBack callBack) {
        httpPut(url, new ArrayMap<>(), callBack);
    }
    
    /**
     * The PUT body is built directly as a RequestBody holding the map's JSON with the
     * application/json media type.
     */
    public static void httpPut(String url, Map<String, ?> map, HttpCallBack callBack) {
        if (map == null) {
            map = new ArrayMap<String, String>();
        }
        Object tag = callBack.getHttpInterface() != null ? callBack.getHttpInterface() : "Okhttp";
        OkHttpUtils
            .put()
            .url(url)
            .requestBody(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)))
            .tag(tag)
            .build()
            .execute(callBack);
    }

    public static void httpGet(String url, HttpCallBack callBack) {
        httpGet(url, new ArrayMap<>(), callBack);
    }

    public static void httpGet(String url, Map<String, ?> map, HttpCallBack callBack) {
        Object tag = callBack.getHttpInterface() != null ? callBack.getHttpInterface() : "Okhttp";
        GetBuilder gb = OkHttpUtils.get().url(url).tag(tag);
        // Parameters are added only when ArrayUtil.mapNotEmpty accepts the map; otherwise the URL
        // is sent as given.
        if (ArrayUtil.mapNotEmpty(map)) {
            for (String key : map.keySet()) {
                // Each value goes through String.valueOf, so {"id":5} adds id=5, and a null value
                // adds the text null.
                gb.addParams(key, String.valueOf(map.get(key)));
            }
        }
        gb.build().execute(callBack);
    }

    /**
     * 初始化Okhttp设置属性和添加拦截器
     */
    public static void initHttpClient(TokenInterceptor networkInterceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttp runs application interceptors such as ProtocolInterceptor once per call, before
        // network interceptors, which run for each network request, redirects included.
        builder
                // 设置连接超时时间
                .connectTimeout(OUT_TIME, TimeUnit.SECONDS)
                // 设置写入数据超时时间
                .writeTimeout(OUT_TIME, TimeUnit.SECONDS)
                // 设置读取数据超时时间
                .readTimeout(OUT_TIME, TimeUnit.SECONDS)
                // 协议拦截器
                .addInterceptor(new ProtocolInterceptor())
                // 网络拦截器
                .addNetworkInterceptor(networkInterceptor);

        // Replaces the shared client held by OkHttpUtils; requests built after this call use it.
        OkHttpUtils.initClient(builder.build());
    }

    /**
     * Same as the map-based httpGet, but it adds a userNo header when userNo is non-empty.
     */
    public static void httpGet(String url, Map<String, ?> map, HttpCallBack callBack, String userNo) {
        Object tag = callBack.getHttpInterface() != null ? callBack.getHttpInterface() : "Okhttp";
        GetBuilder gb = OkHttpUtils.get().url(url).tag(tag);
        if (!TextUtils.isEmpty(userNo)) gb.addHeader("userNo", userNo);
        if (ArrayUtil.mapNotEmpty(map)) {
            for (String key : map.keySet()) {
                gb.addParams(key, String.valueOf(map.get(key)));
            }
        }
        gb.build().execute(callBack);
    }

    /**
     * @param userNo 非空请求头会携带用户信息
     */
    public static void httpPost(String url, Map<String, ?> map, HttpCallBack callBack, String userNo) {
        if (map == null) {
            map = new ArrayMap<String, String>();
        }
        Object tag = callBack.getHttpInterface() != null ? callBack.getHttpInterface() : "Okhttp";
        PostStringBuilder builder = OkHttpUtils.postString().url(url).content(new Gson().toJson(map)).mediaType(MediaType.parse("application/json")).tag(tag);
        if (!TextUtils.isEmpty(userNo)) builder.addHeader("userNo", userNo);
        builder.build().execute(callBack);
    }

    /**
     * @param userNo 非空请求头会携带用户信息
     * @param authInfo 非空请求头会携带授权信息
     */
    public static void httpPost(String url, Map<String, ?> map, HttpCallBack callBack, String userNo, String authInfo) {
        if (map == null) {
            map = new ArrayMap<String, String>();
        }
        Object tag = callBack.getHttpInterface() != null ? callBack.getHttpInterface() : "Okhttp";
        PostStringBuilder builder = OkHttpUtils.postString().url(url).content(new Gson().toJson(map)).mediaType(MediaType.parse("application/json")).tag(tag);
        if (!TextUtils.isEmpty(userNo)) builder.addHeader("userNo", userNo);
        // Each header is checked on its own: an empty userNo with a set authInfo sends only the
        // authInfo header.
        if (!TextUtils.isEmpty(authInfo)) builder.addHeader("authInfo", authInfo);
        builder.build().execute(callBack);
    }

}
