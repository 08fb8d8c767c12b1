// Stand-in for OkGo's model.HttpParams: request parameters (query for GET, form fields for POST).
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {

    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) urlParamsMap.put(key, value);
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, long value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, float value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, double value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, boolean value) {
        put(key, String.valueOf(value));
    }

    /**
     * Each key holds one string here, and with replace false a key already present keeps its value
     * and the new one is dropped; OkGo keeps a list per key and appends the value.
     */
    public void put(Map<String, String> params, boolean... isReplace) {
        if (params == null) return;
        boolean replace = isReplace == null || isReplace.length == 0 || isReplace[0];
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (replace || !urlParamsMap.containsKey(entry.getKey())) {
                put(entry.getKey(), entry.getValue());
            }
        }
    }

    public void put(HttpParams params) {
        if (params != null) urlParamsMap.putAll(params.urlParamsMap);
    }
}
