/*
 * Holds a key and value pair that is readable only through getters.
 */
package com.wm.wmcommon.entity.common;

public class UrlParam {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
