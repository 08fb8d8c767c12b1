/*
 * Holds a cookie's key, value and domain in read-only fields, with no setters and no constructor.
 */
package com.wm.wmcommon.entity.common;

public class CookieInfo {
    private String key;
    private String value;
    private String domain;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getDomain() {
        return domain;
    }
}
