/*
 * Upload reply with an int code and a url. The code reads 0 if it was never set.
 */
package com.renronix.whelper.entity.dc;

public class UpLoadImageBean {
    private int code;
    private String url;

    public int getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }
}
