/*
 * Mutable value and desc pair, both set and read through plain accessors.
 */
package com.renronix.whelper.entity.drp;

public class SelectorVO {
    private String value;
    private String desc;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
