/*
 * Holds an area's code and description; the fields have only getters.
 */
package com.renronix.whelper.entity;

public class Area {
    private String code;
    private String desc;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
