/*
 * Read-only reply whose code, flag and result are all strings, so they are compared as text.
 */
package com.renronix.whelper.entity.goods;

public class SiteLoginBean {
    private String code;
    private String flag;
    private String result;

    public String getCode() {
        return code;
    }

    public String getFlag() {
        return flag;
    }

    public String getResult() {
        return result;
    }
}
