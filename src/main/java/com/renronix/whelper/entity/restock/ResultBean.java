/*
 * Read-only pair of a result code and a message, both strings.
 */
package com.renronix.whelper.entity.restock;

public class ResultBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
