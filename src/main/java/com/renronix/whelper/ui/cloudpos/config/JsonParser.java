/*
 * Parses JSON text into the given class with Gson after cutting away anything outside the
 * outermost braces.
 */
package com.renronix.whelper.ui.cloudpos.config;

import com.google.gson.Gson;

public class JsonParser {
    private static final String TAG = "e";

    public static <T> T parseJson(String json, Class<T> classOfT) {
        Gson gson = new Gson();
        T result = null;
        try {
            // 截取第一个'{'到最后一个'}'之间的内容
            String extractJson = json.substring(json.indexOf("{"), json.lastIndexOf("}") + 1);
            result = gson.fromJson(extractJson, classOfT);
        } catch (Exception e) {
        }
        // Returns null on null input, on input with no braces, or when Gson fails, because the
        // catch swallows every exception.
        return result;
    }

}
